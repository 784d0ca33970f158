/*
 * Wraps AppModule.provideNativeAdsUtil() as a javax.inject Provider. The factory caches nothing,
 * so every get() asks the module afresh, and a null return throws NullPointerException with the
 * fixed message below.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetNativeAdsUtilFactory implements Provider<NativeAdsUtil> {
  public final AppModule module;

  public AppModule_GetNativeAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NativeAdsUtil get() {
    return Preconditions.checkNotNull(module.provideNativeAdsUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetNativeAdsUtilFactory create(AppModule module) {
    return new AppModule_GetNativeAdsUtilFactory(module);
  }
}
