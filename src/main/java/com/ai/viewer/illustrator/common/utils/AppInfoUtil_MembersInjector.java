/*
 * Sets AppInfoUtil's single injected Prefs field: injectMembers resolves the stored provider, and
 * the static injectPrefs assigns the public field directly, with no null check.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppInfoUtil_MembersInjector implements MembersInjector<AppInfoUtil> {
  private final Provider<Prefs> prefsProvider;

  public AppInfoUtil_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(AppInfoUtil instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(AppInfoUtil instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
