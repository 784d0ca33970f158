/*
 * Fills the eight @Inject fields of AdUtils from Dagger providers. The constructor stores one
 * Provider per field. injectMembers calls get() on each in turn and hands the value to a matching
 * static setter that assigns the public field directly. fbAdsUtil has no provider here because
 * AdUtils assigns it itself in its constructor. The static setters can also be called one at a
 * time to set a single dependency, for example when wiring an instance by hand.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AdUtils_MembersInjector implements MembersInjector<AdUtils> {
  private final Provider<AdmobInterstitialUtil> admobInterstitialUtilProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<IsShowAdUtil> isShowAdUtilProvider;

  private final Provider<AdRequest> adRequestProvider;

  private final Provider<AdmobAdsUtil> admobAdsUtilProvider;

  private final Provider<NativeAdsUtil> nativeAdsUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers runs, so each provider's
   * get() is called once per injected instance.
   */
  public AdUtils_MembersInjector(Provider<AdmobInterstitialUtil> admobInterstitialUtilProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<IsShowAdUtil> isShowAdUtilProvider, Provider<AdRequest> adRequestProvider,
      Provider<AdmobAdsUtil> admobAdsUtilProvider, Provider<NativeAdsUtil> nativeAdsUtilProvider,
      Provider<Prefs> prefsProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.admobInterstitialUtilProvider = admobInterstitialUtilProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.isShowAdUtilProvider = isShowAdUtilProvider;
    this.adRequestProvider = adRequestProvider;
    this.admobAdsUtilProvider = admobAdsUtilProvider;
    this.nativeAdsUtilProvider = nativeAdsUtilProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public void injectMembers(AdUtils instance) {
    injectAdmobInterstitialUtil(instance, admobInterstitialUtilProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectIsShowAdUtil(instance, isShowAdUtilProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
    injectAdmobAdsUtil(instance, admobAdsUtilProvider.get());
    injectNativeAdsUtil(instance, nativeAdsUtilProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Each static setter writes straight to the public field, without checks.
   */
  public static void injectAdmobInterstitialUtil(AdUtils instance,
      AdmobInterstitialUtil admobInterstitialUtil) {
    instance.admobInterstitialUtil = admobInterstitialUtil;
  }

  public static void injectFunctionUtils(AdUtils instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectIsShowAdUtil(AdUtils instance, IsShowAdUtil isShowAdUtil) {
    instance.isShowAdUtil = isShowAdUtil;
  }

  public static void injectAdRequest(AdUtils instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectAdmobAdsUtil(AdUtils instance, AdmobAdsUtil admobAdsUtil) {
    instance.admobAdsUtil = admobAdsUtil;
  }

  public static void injectNativeAdsUtil(AdUtils instance, NativeAdsUtil nativeAdsUtil) {
    instance.nativeAdsUtil = nativeAdsUtil;
  }

  /**
   * No null check: a null Prefs here makes AdUtils.loadAds throw at its first line.
   */
  public static void injectPrefs(AdUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(AdUtils instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
