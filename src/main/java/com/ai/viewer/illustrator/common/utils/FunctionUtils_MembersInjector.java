/*
 * Fills the five injected fields of a FunctionUtils instance from Dagger providers. create wraps
 * the providers in a new injector, and injectMembers asks each provider for one value and passes
 * it to the matching static setter. Each setter writes the field directly, so the fields must be
 * visible in this package. A setter can also be called on its own to replace a single field.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionUtils_MembersInjector implements MembersInjector<FunctionUtils> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<DebugSettingUtils> debugSettingsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AdRequest> adRequestProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs, so building the
   * injector has no side effects.
   */
  public FunctionUtils_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<DebugSettingUtils> debugSettingsProvider,
      Provider<Gson> gsonProvider,
      Provider<AdRequest> adRequestProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.debugSettingsProvider = debugSettingsProvider;
    this.gsonProvider = gsonProvider;
    this.adRequestProvider = adRequestProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<FunctionUtils> create(Provider<Prefs> prefsProvider,
      Provider<DebugSettingUtils> debugSettingsProvider,
      Provider<Gson> gsonProvider,
      Provider<AdRequest> adRequestProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new FunctionUtils_MembersInjector(prefsProvider, debugSettingsProvider, gsonProvider, adRequestProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(FunctionUtils instance) {
    // Each provider is asked once per injection, so whether the instance gets a shared or a new
    // object depends on how that type is bound in the component.
    injectPrefs(instance, prefsProvider.get());
    injectDebugSettings(instance, debugSettingsProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAdRequest(instance, adRequestProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectPrefs(FunctionUtils instance, Prefs prefs) {
    // This is a plain assignment with no null check, so a null from the provider leaves the field
    // null.
    instance.prefs = prefs;
  }

  public static void injectDebugSettings(FunctionUtils instance, DebugSettingUtils debugSettings) {
    instance.debugSettings = debugSettings;
  }

  public static void injectGson(FunctionUtils instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAdRequest(FunctionUtils instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectRemoteConfig(FunctionUtils instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
