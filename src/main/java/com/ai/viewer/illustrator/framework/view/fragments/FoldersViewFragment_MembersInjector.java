package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector. It writes the fields straight from the same package, so prefs6 and
 * functionUtils9 must stay non-private.
 */
public final class FoldersViewFragment_MembersInjector implements MembersInjector<FoldersViewFragment> {
  private final Provider<Prefs> prefs6Provider;

  private final Provider<FunctionUtils> functionUtils9Provider;

  public FoldersViewFragment_MembersInjector(Provider<Prefs> prefs6Provider,
      Provider<FunctionUtils> functionUtils9Provider) {
    this.prefs6Provider = prefs6Provider;
    this.functionUtils9Provider = functionUtils9Provider;
  }

  public static MembersInjector<FoldersViewFragment> create(Provider<Prefs> prefs6Provider,
      Provider<FunctionUtils> functionUtils9Provider) {
    return new FoldersViewFragment_MembersInjector(prefs6Provider, functionUtils9Provider);
  }

  @Override
  public void injectMembers(FoldersViewFragment instance) {
    // Each injection takes a fresh get() from each provider, prefs6 first and then functionUtils9.
    injectPrefs6(instance, prefs6Provider.get());
    injectFunctionUtils9(instance, functionUtils9Provider.get());
  }

  /**
   * The static setters let a single field be injected on its own.
   */
  public static void injectPrefs6(FoldersViewFragment instance, Prefs prefs6) {
    instance.prefs6 = prefs6;
  }

  public static void injectFunctionUtils9(FoldersViewFragment instance,
      FunctionUtils functionUtils9) {
    instance.functionUtils9 = functionUtils9;
  }
}
