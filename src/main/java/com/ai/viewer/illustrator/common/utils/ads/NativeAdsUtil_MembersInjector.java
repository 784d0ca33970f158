/*
 * Lets dependency injection set NativeAdsUtil's public admobAdsUtil field. injectMembers takes one
 * instance from the provider, and the static helper assigns it directly.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeAdsUtil_MembersInjector implements MembersInjector<NativeAdsUtil> {
  private final Provider<AdmobAdsUtil> admobAdsUtilProvider;

  public NativeAdsUtil_MembersInjector(Provider<AdmobAdsUtil> admobAdsUtilProvider) {
    this.admobAdsUtilProvider = admobAdsUtilProvider;
  }

  @Override
  public void injectMembers(NativeAdsUtil instance) {
    injectAdmobAdsUtil(instance, admobAdsUtilProvider.get());
  }

  public static void injectAdmobAdsUtil(NativeAdsUtil instance, AdmobAdsUtil admobAdsUtil) {
    instance.admobAdsUtil = admobAdsUtil;
  }
}
