/*
 * Dagger field injector for Promo. injectMembers sets functionUtils and then prefs, each from its
 * own provider; Promo's constructor calls this through the app component, so both fields are set
 * before any list is loaded.
 */
package com.ai.viewer.illustrator.framework.datamodel;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Promo_MembersInjector implements MembersInjector<Promo> {
  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<Prefs> prefsProvider;

  public Promo_MembersInjector(Provider<FunctionUtils> functionUtilsProvider,
      Provider<Prefs> prefsProvider) {
    this.functionUtilsProvider = functionUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<Promo> create(Provider<FunctionUtils> functionUtilsProvider,
      Provider<Prefs> prefsProvider) {
    return new Promo_MembersInjector(functionUtilsProvider, prefsProvider);
  }

  @Override
  public void injectMembers(Promo instance) {
    // If the first provider throws, prefs is never set, and Promo's loadOtherApps then treats the
    // stored JSON as missing.
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Plain assignments into non-private fields in the same package, with no null check.
   */
  public static void injectFunctionUtils(Promo instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectPrefs(Promo instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
