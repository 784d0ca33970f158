/*
 * Makes AppModule.provideStartAppUtil() available as a javax.inject Provider. Nothing is cached
 * here: each get() calls the module method again, and a null result throws NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetStartAppUtilFactory implements Provider<StartAppUtil> {
  public final AppModule module;

  public AppModule_GetStartAppUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StartAppUtil get() {
    return Preconditions.checkNotNull(module.provideStartAppUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetStartAppUtilFactory create(AppModule module) {
    return new AppModule_GetStartAppUtilFactory(module);
  }
}
