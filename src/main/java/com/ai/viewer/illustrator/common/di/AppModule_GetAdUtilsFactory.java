/*
 * Adapts AppModule.provideAdUtils to a Provider. get() calls the module method on every request
 * and keeps no instance, so any reuse of one AdUtils has to come from the caller.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.AdUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdUtilsFactory implements Provider<AdUtils> {
  public final AppModule module;

  public AppModule_GetAdUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdUtils get() {
    return Preconditions.checkNotNull(module.provideAdUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetAdUtilsFactory create(AppModule module) {
    return new AppModule_GetAdUtilsFactory(module);
  }
}
