/*
 * Dagger members injector for PermissionsHelper: injectMembers pulls a Prefs and a
 * StorageChangesUtil from their providers and writes them into the public fields through static
 * per-field setters.
 */
package com.ai.viewer.illustrator.helper.tasks;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsHelper_MembersInjector implements MembersInjector<PermissionsHelper> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<StorageChangesUtil> storageChangesUtilProvider;

  public PermissionsHelper_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider) {
    this.prefsProvider = prefsProvider;
    this.storageChangesUtilProvider = storageChangesUtilProvider;
  }

  public static MembersInjector<PermissionsHelper> create(Provider<Prefs> prefsProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider) {
    return new PermissionsHelper_MembersInjector(prefsProvider, storageChangesUtilProvider);
  }

  @Override
  public void injectMembers(PermissionsHelper instance) {
    // get is called on each injection, so whether two helpers share an instance depends on the
    // providers' scope.
    injectPrefs(instance, prefsProvider.get());
    injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
  }

  public static void injectPrefs(PermissionsHelper instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  /**
   * Writes the field directly and replaces any earlier value.
   */
  public static void injectStorageChangesUtil(PermissionsHelper instance, StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
