/*
 * Sets DialogUtils' Prefs field for Dagger. The DialogUtils constructor calls it through the app
 * component, and each injectMembers call takes one value from the held Provider.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogUtils_MembersInjector implements MembersInjector<DialogUtils> {
  private final Provider<Prefs> prefsProvider;

  public DialogUtils_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<DialogUtils> create(Provider<Prefs> prefsProvider) {
    return new DialogUtils_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(DialogUtils instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so one field can be assigned without building an injector.
   */
  public static void injectPrefs(DialogUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
