/*
 * Lets dependency injection set RewardAdsUtil's public startAppUtil field. injectMembers takes one
 * instance from the provider, and the static helper does the assignment.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardAdsUtil_MembersInjector implements MembersInjector<RewardAdsUtil> {
  private final Provider<StartAppUtil> startAppUtilProvider;

  public RewardAdsUtil_MembersInjector(Provider<StartAppUtil> startAppUtilProvider) {
    this.startAppUtilProvider = startAppUtilProvider;
  }

  @Override
  public void injectMembers(RewardAdsUtil instance) {
    injectStartAppUtil(instance, startAppUtilProvider.get());
  }

  public static void injectStartAppUtil(RewardAdsUtil instance, StartAppUtil startAppUtil) {
    instance.startAppUtil = startAppUtil;
  }
}
