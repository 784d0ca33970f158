/*
 * Dagger injector that takes a Prefs from its provider and assigns it to PrintSavePNGUtils.prefs
 * in injectMembers. PrintSavePNGUtils' constructor triggers this after it has stored the activity
 * and file.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintSavePNGUtils_MembersInjector implements MembersInjector<PrintSavePNGUtils> {
  private final Provider<Prefs> prefsProvider;

  public PrintSavePNGUtils_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PrintSavePNGUtils> create(Provider<Prefs> prefsProvider) {
    return new PrintSavePNGUtils_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PrintSavePNGUtils instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(PrintSavePNGUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
