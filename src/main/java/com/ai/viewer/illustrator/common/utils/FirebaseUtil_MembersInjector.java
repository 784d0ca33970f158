/*
 * Sets FirebaseUtil's three public @Inject fields for Dagger; the FirebaseUtil constructor calls
 * it through the app component. injectMembers takes one value from each held Provider and assigns
 * it through the matching static setter. The providers stay held for later injections.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseUtil_MembersInjector implements MembersInjector<FirebaseUtil> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Promo> promoProvider;

  public FirebaseUtil_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> prefsProvider,
      Provider<Promo> promoProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.prefsProvider = prefsProvider;
    this.promoProvider = promoProvider;
  }

  public static MembersInjector<FirebaseUtil> create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> prefsProvider,
      Provider<Promo> promoProvider) {
    return new FirebaseUtil_MembersInjector(remoteConfigProvider, prefsProvider, promoProvider);
  }

  /**
   * The setters only assign fields, so the order of these calls does not matter.
   */
  @Override
  public void injectMembers(FirebaseUtil instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectPromo(instance, promoProvider.get());
  }

  /**
   * Each setter is static, so a single field can be set without building the injector.
   */
  public static void injectRemoteConfig(FirebaseUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPrefs(FirebaseUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectPromo(FirebaseUtil instance, Promo promo) {
    instance.promo = promo;
  }
}
