/*
 * Dagger field injector for ShowEpsActivity. It keeps four providers, and injectMembers pulls one
 * value from each and assigns it through the static helpers, in the order adRequest, remote
 * config, psUtils, rewardAdsUtil. A provider that throws leaves the later fields unset.
 */
package com.ai.viewer.illustrator.eps;

import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowEpsActivity_MembersInjector implements MembersInjector<ShowEpsActivity> {
  private final Provider<AdRequest> adRequestProvider;

  /**
   * This provider feeds the activity's epsRemoteConfig field, although its inject method is named
   * injectRemoteConfig.
   */
  private final Provider<RemoteConfig> epsRemoteConfigProvider;

  private final Provider<PsUtils> psUtilsProvider;

  private final Provider<RewardAdsUtil> rewardAdsUtilProvider;

  public ShowEpsActivity_MembersInjector(Provider<AdRequest> adRequestProvider,
      Provider<RemoteConfig> epsRemoteConfigProvider,
      Provider<PsUtils> psUtilsProvider,
      Provider<RewardAdsUtil> rewardAdsUtilProvider) {
    this.adRequestProvider = adRequestProvider;
    this.epsRemoteConfigProvider = epsRemoteConfigProvider;
    this.psUtilsProvider = psUtilsProvider;
    this.rewardAdsUtilProvider = rewardAdsUtilProvider;
  }

  public static MembersInjector<ShowEpsActivity> create(Provider<AdRequest> adRequestProvider,
      Provider<RemoteConfig> epsRemoteConfigProvider,
      Provider<PsUtils> psUtilsProvider,
      Provider<RewardAdsUtil> rewardAdsUtilProvider) {
    // Returns a new injector on each call; no instance is shared.
    return new ShowEpsActivity_MembersInjector(adRequestProvider, epsRemoteConfigProvider, psUtilsProvider, rewardAdsUtilProvider);
  }

  @Override
  public void injectMembers(ShowEpsActivity instance) {
    injectAdRequest(instance, adRequestProvider.get());
    injectRemoteConfig(instance, epsRemoteConfigProvider.get());
    injectPsUtils(instance, psUtilsProvider.get());
    injectRewardAdsUtil(instance, rewardAdsUtilProvider.get());
  }

  public static void injectAdRequest(ShowEpsActivity instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  /**
   * The parameter and field are named epsRemoteConfig, but callers reach them through
   * injectRemoteConfig.
   */
  public static void injectRemoteConfig(ShowEpsActivity instance, RemoteConfig epsRemoteConfig) {
    instance.epsRemoteConfig = epsRemoteConfig;
  }

  public static void injectPsUtils(ShowEpsActivity instance, PsUtils psUtils) {
    instance.psUtils = psUtils;
  }

  /**
   * Like the other helpers, this is a plain assignment with no null check, so it needs a
   * non-private field in the same package.
   */
  public static void injectRewardAdsUtil(ShowEpsActivity instance, RewardAdsUtil rewardAdsUtil) {
    instance.rewardAdsUtil = rewardAdsUtil;
  }
}
