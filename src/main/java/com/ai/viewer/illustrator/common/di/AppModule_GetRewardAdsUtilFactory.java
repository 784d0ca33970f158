/*
 * Wraps AppModule.provideRewardAdsUtil() as a javax.inject Provider. No instance is kept here;
 * each get() calls the module again, and a null result is turned into a NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetRewardAdsUtilFactory implements Provider<RewardAdsUtil> {
  public final AppModule module;

  public AppModule_GetRewardAdsUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RewardAdsUtil get() {
    return Preconditions.checkNotNull(module.provideRewardAdsUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetRewardAdsUtilFactory create(AppModule module) {
    return new AppModule_GetRewardAdsUtilFactory(module);
  }
}
