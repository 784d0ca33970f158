/*
 * Adapts AppModule.provideCampaignUtils to a Provider; its only state is the module reference set
 * in the constructor.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.notifications.CampaignUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetCampaignUtilsFactory implements Provider<CampaignUtils> {
  public final AppModule module;

  public AppModule_GetCampaignUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CampaignUtils get() {
    // Each call yields a new CampaignUtils, since provideCampaignUtils constructs one every time,
    // and a null result would raise NullPointerException.
    return Preconditions.checkNotNull(module.provideCampaignUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetCampaignUtilsFactory create(AppModule module) {
    return new AppModule_GetCampaignUtilsFactory(module);
  }
}
