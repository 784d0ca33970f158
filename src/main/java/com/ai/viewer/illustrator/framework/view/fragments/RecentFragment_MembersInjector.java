/*
 * Copies one value from each of three providers into a RecentFragment, calling get() afresh on
 * every injectMembers call rather than keeping any instance.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for RecentFragment. It writes recentPrefs, recentFunctionUtils and
 * permissionsUtil directly from the same package, so these fields must stay non-private. The
 * constructor and create take the providers in that same order.
 */
public final class RecentFragment_MembersInjector implements MembersInjector<RecentFragment> {
  private final Provider<Prefs> recentPrefsProvider;

  private final Provider<FunctionUtils> recentFunctionUtilsProvider;

  private final Provider<PermissionsUtil> permissionsUtilProvider;

  public RecentFragment_MembersInjector(Provider<Prefs> recentPrefsProvider,
      Provider<FunctionUtils> recentFunctionUtilsProvider,
      Provider<PermissionsUtil> permissionsUtilProvider) {
    this.recentPrefsProvider = recentPrefsProvider;
    this.recentFunctionUtilsProvider = recentFunctionUtilsProvider;
    this.permissionsUtilProvider = permissionsUtilProvider;
  }

  /**
   * Returns a new injector on every call, with the same effect as the constructor.
   */
  public static MembersInjector<RecentFragment> create(Provider<Prefs> recentPrefsProvider,
      Provider<FunctionUtils> recentFunctionUtilsProvider,
      Provider<PermissionsUtil> permissionsUtilProvider) {
    return new RecentFragment_MembersInjector(recentPrefsProvider, recentFunctionUtilsProvider, permissionsUtilProvider);
  }

  @Override
  public void injectMembers(RecentFragment instance) {
    // Fields are written in the order recentPrefs, recentFunctionUtils, permissionsUtil; nothing
    // else on the instance is touched.
    injectRecentPrefs(instance, recentPrefsProvider.get());
    injectRecentFunctionUtils(instance, recentFunctionUtilsProvider.get());
    injectPermissionsUtil(instance, permissionsUtilProvider.get());
  }

  /**
   * Each static setter can also be called on its own and writes only its one field.
   */
  public static void injectRecentPrefs(RecentFragment instance, Prefs recentPrefs) {
    instance.recentPrefs = recentPrefs;
  }

  public static void injectRecentFunctionUtils(RecentFragment instance,
      FunctionUtils recentFunctionUtils) {
    instance.recentFunctionUtils = recentFunctionUtils;
  }

  public static void injectPermissionsUtil(RecentFragment instance,
      PermissionsUtil permissionsUtil) {
    instance.permissionsUtil = permissionsUtil;
  }
}
