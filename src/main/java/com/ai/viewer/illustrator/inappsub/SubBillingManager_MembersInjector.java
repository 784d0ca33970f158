/*
 * Fills SubBillingManager's two public injected fields from Dagger providers. injectMembers asks
 * each provider for a value on every call and assigns prefs, then functionUtils; the static
 * helpers set one field each and need no injector instance.
 */
package com.ai.viewer.illustrator.inappsub;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SubBillingManager_MembersInjector implements MembersInjector<SubBillingManager> {

  private final Provider<Prefs> prefsProvider;
  private final Provider<FunctionUtils> functionUtilsProvider;

  public SubBillingManager_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<FunctionUtils> functionUtilsProvider) {
    this.prefsProvider = prefsProvider;
    this.functionUtilsProvider = functionUtilsProvider;
  }

  @Override
  public void injectMembers(SubBillingManager instance) {
    // get() is called on each injection, so whether instances are shared depends on the provider's
    // scope.
    injectPrefs(instance, prefsProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
  }

  public static void injectPrefs(SubBillingManager instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectFunctionUtils(SubBillingManager instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
