/*
 * Fills the remoteConfig and prefs fields of a RemoteConfigUtil from their providers.
 * injectMembers sets remoteConfig first and then prefs, taking one value from each provider per
 * call. The static setters make the same single assignment when a caller already holds the object.
 */
package com.ai.viewer.illustrator.remoteconfiguration;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteConfigUtil_MembersInjector implements MembersInjector<RemoteConfigUtil> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Prefs> prefsProvider;

  public RemoteConfigUtil_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<Prefs> prefsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(RemoteConfigUtil instance) {
    setRemoteConfig(instance, remoteConfigProvider.get());
    setPrefs(instance, prefsProvider.get());
  }

  public static void setRemoteConfig(RemoteConfigUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setPrefs(RemoteConfigUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
