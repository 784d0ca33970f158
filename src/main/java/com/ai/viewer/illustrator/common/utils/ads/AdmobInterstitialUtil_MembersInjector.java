/*
 * Dagger field injector for AdmobInterstitialUtil. It holds one Provider per dependency, and
 * injectMembers asks each provider for a value and writes it straight into the matching field of
 * the given instance through the static inject helpers. Those helpers can also be called on their
 * own to set a single field. A provider is not read when the injector is built, only when
 * injectMembers runs, so each injection gets whatever that provider hands out at that moment.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The eight providers are fixed when the injector is built. The instance's fields stay unset until
 * injectMembers, or the matching static inject method, has run on it.
 */
public final class AdmobInterstitialUtil_MembersInjector implements MembersInjector<AdmobInterstitialUtil> {
  private final Provider<AdRequest> adRequestProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<IsShowAdUtil> isShowAdUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;

  private final Provider<AppInfoUtil> appInfoUtilProvider;

  private final Provider<StartAppUtil> startAppUtilProvider;

  public AdmobInterstitialUtil_MembersInjector(Provider<AdRequest> adRequestProvider,
      Provider<Prefs> prefsProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<IsShowAdUtil> isShowAdUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<AppInfoUtil> appInfoUtilProvider,
      Provider<StartAppUtil> startAppUtilProvider) {
    this.adRequestProvider = adRequestProvider;
    this.prefsProvider = prefsProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.isShowAdUtilProvider = isShowAdUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
    this.appInfoUtilProvider = appInfoUtilProvider;
    this.startAppUtilProvider = startAppUtilProvider;
  }

  /**
   * Static factory that wraps the given providers in a new injector. It caches nothing, so every
   * call builds a fresh object.
   */
  public static MembersInjector<AdmobInterstitialUtil> create(Provider<AdRequest> adRequestProvider,
      Provider<Prefs> prefsProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<IsShowAdUtil> isShowAdUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<AppInfoUtil> appInfoUtilProvider,
      Provider<StartAppUtil> startAppUtilProvider) {
    return new AdmobInterstitialUtil_MembersInjector(adRequestProvider, prefsProvider, functionUtilsProvider, isShowAdUtilProvider, remoteConfigProvider, appOpenAdManagerProvider, appInfoUtilProvider, startAppUtilProvider);
  }

  @Override
  public void injectMembers(AdmobInterstitialUtil instance) {
    // Fields are filled in declaration order, one provider get() per field. If a provider throws,
    // the fields before it are already assigned and the fields after it stay unset.
    injectAdRequest(instance, adRequestProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectIsShowAdUtil(instance, isShowAdUtilProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAppOpenAdManager(instance, appOpenAdManagerProvider.get());
    injectAppInfoUtil(instance, appInfoUtilProvider.get());
    injectStartAppUtil(instance, startAppUtilProvider.get());
  }

  /**
   * Each static inject method writes one field with no null check, so passing null clears that
   * field. The direct assignment only compiles because these fields are not private and this class
   * sits in the same package.
   */
  public static void injectAdRequest(AdmobInterstitialUtil instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectPrefs(AdmobInterstitialUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectFunctionUtils(AdmobInterstitialUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectIsShowAdUtil(AdmobInterstitialUtil instance, IsShowAdUtil isShowAdUtil) {
    instance.isShowAdUtil = isShowAdUtil;
  }

  public static void injectRemoteConfig(AdmobInterstitialUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAppOpenAdManager(AdmobInterstitialUtil instance, AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  public static void injectAppInfoUtil(AdmobInterstitialUtil instance, AppInfoUtil appInfoUtil) {
    instance.appInfoUtil = appInfoUtil;
  }

  /**
   * StartAppUtil comes from this same package, which is why it needs no import.
   */
  public static void injectStartAppUtil(AdmobInterstitialUtil instance, StartAppUtil startAppUtil) {
    instance.startAppUtil = startAppUtil;
  }
}
