/*
 * Dagger injector that sets PermissionsUtil's storageChangesUtil field: injectMembers gets a value
 * from the provider and passes it to the static setter.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsUtil_MembersInjector implements MembersInjector<PermissionsUtil> {
  private final Provider<StorageChangesUtil> storageChangesUtilProvider;

  public PermissionsUtil_MembersInjector(Provider<StorageChangesUtil> storageChangesUtilProvider) {
    this.storageChangesUtilProvider = storageChangesUtilProvider;
  }

  public static MembersInjector<PermissionsUtil> create(Provider<StorageChangesUtil> storageChangesUtilProvider) {
    return new PermissionsUtil_MembersInjector(storageChangesUtilProvider);
  }

  @Override
  public void injectMembers(PermissionsUtil instance) {
    // If the provider gives null, isStoragePermissionGranted skips the scoped-storage shortcut and
    // relies on the granted permissions alone.
    injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
  }

  public static void injectStorageChangesUtil(PermissionsUtil instance, StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
