/*
 * Adapts AppModule.provideAdmobAdsUtil to a Provider whose get() calls the module each time and
 * keeps no copy.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdmobAdsUtilFactory implements Provider<AdmobAdsUtil> {
  public final AppModule module;

  public AppModule_GetAdmobAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdmobAdsUtil get() {
    // A null from the module raises NullPointerException with this message, because the binding is
    // not marked @Nullable.
    return Preconditions.checkNotNull(module.provideAdmobAdsUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetAdmobAdsUtilFactory create(AppModule module) {
    return new AppModule_GetAdmobAdsUtilFactory(module);
  }
}
