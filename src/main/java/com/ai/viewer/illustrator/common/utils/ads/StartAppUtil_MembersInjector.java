/*
 * Lets dependency injection set StartAppUtil's public prefs and remoteConfig fields. injectMembers
 * takes one value from each provider and assigns prefs first, then remoteConfig. The static
 * helpers do each assignment on its own.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartAppUtil_MembersInjector implements MembersInjector<StartAppUtil> {
  private final Provider<Prefs> prefsProvider;
  private final Provider<RemoteConfig> remoteConfigProvider;

  public StartAppUtil_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public void injectMembers(StartAppUtil instance) {
    injectPrefs(instance, prefsProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectPrefs(StartAppUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(StartAppUtil instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
