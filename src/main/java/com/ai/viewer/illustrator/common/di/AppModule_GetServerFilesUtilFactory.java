/*
 * Exposes AppModule.provideGetServerFilesUtil() to the graph as a javax.inject Provider. The
 * factory stores no GetServerFilesUtil, so every get() calls the module again, and a null return
 * throws NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.GetServerFilesUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetServerFilesUtilFactory implements Provider<GetServerFilesUtil> {
  public final AppModule module;

  public AppModule_GetServerFilesUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GetServerFilesUtil get() {
    return Preconditions.checkNotNull(module.provideGetServerFilesUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetServerFilesUtilFactory create(AppModule module) {
    return new AppModule_GetServerFilesUtilFactory(module);
  }
}
