/*
 * Supplies AdmobAdsUtil's five @Inject fields from Dagger providers. The constructor stores the
 * providers, and injectMembers resolves each with get() and passes it to a static setter that
 * assigns the public field. AdmobAdsUtil reads functionUtils right after asking for injection, so
 * functionUtilsProvider must yield a non-null value by then.
 */
package com.ai.viewer.illustrator.common.utils;

import android.content.Context;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AdmobAdsUtil_MembersInjector implements MembersInjector<AdmobAdsUtil> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AdRequest> adRequestProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<Context> contextProvider;

  public AdmobAdsUtil_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> prefsProvider, Provider<AdRequest> adRequestProvider,
      Provider<FunctionUtils> functionUtilsProvider, Provider<Context> contextProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.prefsProvider = prefsProvider;
    this.adRequestProvider = adRequestProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(AdmobAdsUtil instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectRemoteConfig(AdmobAdsUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPrefs(AdmobAdsUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAdRequest(AdmobAdsUtil instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  /**
   * Direct assignment with no null check; a null value makes the AdmobAdsUtil constructor fail
   * when it calls getAdDetails().
   */
  public static void injectFunctionUtils(AdmobAdsUtil instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectContext(AdmobAdsUtil instance, Context context) {
    instance.context = context;
  }
}
