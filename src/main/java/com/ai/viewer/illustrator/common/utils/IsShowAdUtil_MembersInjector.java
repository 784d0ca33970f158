/*
 * Dagger injector for IsShowAdUtil: injectMembers reads Prefs and RemoteConfig from their
 * providers and assigns them to the instance's public fields. IsShowAdUtil's constructor calls
 * refresh() right after injection, and refresh() uses both fields.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IsShowAdUtil_MembersInjector implements MembersInjector<IsShowAdUtil> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public IsShowAdUtil_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<IsShowAdUtil> create(Provider<Prefs> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new IsShowAdUtil_MembersInjector(prefsProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(IsShowAdUtil instance) {
    // Both fields must be set before IsShowAdUtil.refresh() runs, because it calls a method on
    // each.
    injectPrefs(instance, prefsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectPrefs(IsShowAdUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(IsShowAdUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
