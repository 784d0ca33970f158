package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector. It writes the fields straight from the same package, so prefs6 and
 * folderFunctionUtils must stay non-private.
 */
public final class FoldersViewFragment_MembersInjector implements MembersInjector<FoldersViewFragment> {
  private final Provider<Prefs> prefs6Provider;

  private final Provider<FunctionUtils> folderFunctionUtilsProvider;

  public FoldersViewFragment_MembersInjector(Provider<Prefs> prefs6Provider,
      Provider<FunctionUtils> folderFunctionUtilsProvider) {
    this.prefs6Provider = prefs6Provider;
    this.folderFunctionUtilsProvider = folderFunctionUtilsProvider;
  }

  public static MembersInjector<FoldersViewFragment> create(Provider<Prefs> prefs6Provider,
      Provider<FunctionUtils> folderFunctionUtilsProvider) {
    return new FoldersViewFragment_MembersInjector(prefs6Provider, folderFunctionUtilsProvider);
  }

  @Override
  public void injectMembers(FoldersViewFragment instance) {
    // Each injection takes a fresh get() from each provider, prefs6 first and then
    // folderFunctionUtils.
    injectPrefs6(instance, prefs6Provider.get());
    injectFolderFunctionUtils(instance, folderFunctionUtilsProvider.get());
  }

  /**
   * The static setters let a single field be injected on its own.
   */
  public static void injectPrefs6(FoldersViewFragment instance, Prefs prefs6) {
    instance.prefs6 = prefs6;
  }

  public static void injectFolderFunctionUtils(FoldersViewFragment instance,
      FunctionUtils folderFunctionUtils) {
    instance.folderFunctionUtils = folderFunctionUtils;
  }
}
