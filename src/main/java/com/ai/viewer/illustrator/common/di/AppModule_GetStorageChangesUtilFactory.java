/*
 * Adapts AppModule.provideStorageChangesUtil() to the javax.inject Provider interface. The factory
 * holds only the module, so every get() calls it again, and Preconditions.checkNotNull turns a
 * null StorageChangesUtil into a NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetStorageChangesUtilFactory implements Provider<StorageChangesUtil> {
  public final AppModule module;

  public AppModule_GetStorageChangesUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StorageChangesUtil get() {
    return Preconditions.checkNotNull(module.provideStorageChangesUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetStorageChangesUtilFactory create(AppModule module) {
    return new AppModule_GetStorageChangesUtilFactory(module);
  }
}
