/*
 * Sets DebugSettingUtils' Prefs field for Dagger. The DebugSettingUtils constructor triggers it
 * through the app component, and each injectMembers call takes one value from the held Provider.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugSettingUtils_MembersInjector implements MembersInjector<DebugSettingUtils> {
  private final Provider<Prefs> prefsProvider;

  public DebugSettingUtils_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<DebugSettingUtils> create(Provider<Prefs> prefsProvider) {
    return new DebugSettingUtils_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(DebugSettingUtils instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPrefs(DebugSettingUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
