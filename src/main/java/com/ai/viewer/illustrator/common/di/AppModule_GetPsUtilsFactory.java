/*
 * Exposes AppModule.providePsUtils() as a javax.inject Provider. The factory stores no PsUtils, so
 * each get() calls the module afresh, and a null result throws NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.eps.PsUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPsUtilsFactory implements Provider<PsUtils> {
  public final AppModule module;

  public AppModule_GetPsUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PsUtils get() {
    return Preconditions.checkNotNull(module.providePsUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetPsUtilsFactory create(AppModule module) {
    return new AppModule_GetPsUtilsFactory(module);
  }
}
