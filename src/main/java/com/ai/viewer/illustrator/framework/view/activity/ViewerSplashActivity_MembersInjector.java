/*
 * Dagger members injector that supplies the eight injected fields of ViewerSplashActivity. It
 * holds one Provider per field. injectMembers resolves each provider and passes the value to a
 * static setter that assigns the activity's public field directly. The activity's onCreate asks
 * the app component for injection before it touches any of these fields, and they are null until
 * then.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViewerSplashActivity_MembersInjector implements MembersInjector<ViewerSplashActivity> {
  /**
   * Values are fetched at injection time rather than at construction, so building this injector
   * resolves nothing.
   */
  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AdRequest> adRequestProvider;

  private final Provider<NativeAdsUtil> nativeAdsUtilProvider;

  private final Provider<AdmobInterstitialUtil> admobInterstitialUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;

  private final Provider<AdmobAdsUtil> admobAdsUtilProvider;

  public ViewerSplashActivity_MembersInjector(Provider<FunctionUtils> functionUtilsProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<AdRequest> adRequestProvider,
      Provider<NativeAdsUtil> nativeAdsUtilProvider,
      Provider<AdmobInterstitialUtil> admobInterstitialUtilProvider, Provider<Prefs> prefsProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<AdmobAdsUtil> admobAdsUtilProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.adRequestProvider = adRequestProvider;
    this.nativeAdsUtilProvider = nativeAdsUtilProvider;
    this.admobInterstitialUtilProvider = admobInterstitialUtilProvider;
    this.prefsProvider = prefsProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
    this.admobAdsUtilProvider = admobAdsUtilProvider;
  }

  @Override
  public void injectMembers(ViewerSplashActivity instance) {
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
    injectNativeAdsUtil(instance, nativeAdsUtilProvider.get());
    injectAdmobInterstitialUtil(instance, admobInterstitialUtilProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAppOpenAdManager(instance, appOpenAdManagerProvider.get());
    injectAdmobAdsUtil(instance, admobAdsUtilProvider.get());
  }

  /**
   * Assigns the value with no check. It can be called alone to set this one field.
   */
  public static void injectFunctionUtils(ViewerSplashActivity instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectRemoteConfig(ViewerSplashActivity instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAdRequest(ViewerSplashActivity instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectNativeAdsUtil(ViewerSplashActivity instance,
      NativeAdsUtil nativeAdsUtil) {
    instance.nativeAdsUtil = nativeAdsUtil;
  }

  public static void injectAdmobInterstitialUtil(ViewerSplashActivity instance,
      AdmobInterstitialUtil admobInterstitialUtil) {
    instance.admobInterstitialUtil = admobInterstitialUtil;
  }

  public static void injectPrefs(ViewerSplashActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAppOpenAdManager(ViewerSplashActivity instance,
      AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  public static void injectAdmobAdsUtil(ViewerSplashActivity instance,
      AdmobAdsUtil admobAdsUtil) {
    instance.admobAdsUtil = admobAdsUtil;
  }
}
