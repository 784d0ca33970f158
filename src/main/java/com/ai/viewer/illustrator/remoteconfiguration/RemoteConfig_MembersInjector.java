/*
 * Sets the prefs field of a RemoteConfig from a provider, taking one value per injectMembers call;
 * setPrefs makes the same assignment for a caller holding a Prefs object.
 */
package com.ai.viewer.illustrator.remoteconfiguration;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteConfig_MembersInjector implements MembersInjector<RemoteConfig> {
  private final Provider<Prefs> prefsProvider;

  public RemoteConfig_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(RemoteConfig instance) {
    setPrefs(instance, prefsProvider.get());
  }

  public static void setPrefs(RemoteConfig instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
