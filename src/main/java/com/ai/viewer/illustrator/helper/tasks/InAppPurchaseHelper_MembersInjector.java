/*
 * Dagger members injector that fills the three @Inject fields of an InAppPurchaseHelper from
 * providers; injectMembers reads each provider once per call and assigns the values through the
 * static inject methods, which write the public fields directly.
 */
package com.ai.viewer.illustrator.helper.tasks;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppPurchaseHelper_MembersInjector implements MembersInjector<InAppPurchaseHelper> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public InAppPurchaseHelper_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<InAppPurchaseHelper> create(Provider<Prefs> prefsProvider,
      Provider<Gson> gsonProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new InAppPurchaseHelper_MembersInjector(prefsProvider, gsonProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(InAppPurchaseHelper instance) {
    // Order is Prefs, then Gson, then RemoteConfig; each provider's get decides whether the
    // instance is new or shared.
    injectPrefs(instance, prefsProvider.get());
    injectGson(instance, gsonProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Each static setter writes one field, needs no injector instance, and overwrites any earlier
   * value.
   */
  public static void injectPrefs(InAppPurchaseHelper instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectGson(InAppPurchaseHelper instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRemoteConfig(InAppPurchaseHelper instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
