/*
 * Adapts AppModule.provideAdmobInterstitialUtil to a Provider. The short class name differs from
 * the method name, but get() calls that exact method each time.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdmobIntUtilFactory implements Provider<AdmobInterstitialUtil> {
  public final AppModule module;

  public AppModule_GetAdmobIntUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AdmobInterstitialUtil get() {
    // Each get() returns whatever the module builds at that moment, here a new
    // AdmobInterstitialUtil.
    return Preconditions.checkNotNull(module.provideAdmobInterstitialUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetAdmobIntUtilFactory create(AppModule module) {
    return new AppModule_GetAdmobIntUtilFactory(module);
  }
}
