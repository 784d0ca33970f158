package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for RecentFragment. It writes prefs8, functionUtils10 and permissionsUtil
 * directly from the same package, so these fields must stay non-private. The constructor and
 * create take the providers in that same order.
 */
public final class RecentFragment_MembersInjector implements MembersInjector<RecentFragment> {
  private final Provider<Prefs> prefs8Provider;

  private final Provider<FunctionUtils> functionUtils10Provider;

  private final Provider<PermissionsUtil> permissionsUtilProvider;

  public RecentFragment_MembersInjector(Provider<Prefs> prefs8Provider,
      Provider<FunctionUtils> functionUtils10Provider,
      Provider<PermissionsUtil> permissionsUtilProvider) {
    this.prefs8Provider = prefs8Provider;
    this.functionUtils10Provider = functionUtils10Provider;
    this.permissionsUtilProvider = permissionsUtilProvider;
  }

  public static MembersInjector<RecentFragment> create(Provider<Prefs> prefs8Provider,
      Provider<FunctionUtils> functionUtils10Provider,
      Provider<PermissionsUtil> permissionsUtilProvider) {
    return new RecentFragment_MembersInjector(prefs8Provider, functionUtils10Provider, permissionsUtilProvider);
  }

  /**
   * Each call fetches one instance from each provider and assigns them in declaration order.
   */
  @Override
  public void injectMembers(RecentFragment instance) {
    injectPrefs8(instance, prefs8Provider.get());
    injectFunctionUtils10(instance, functionUtils10Provider.get());
    injectPermissionsUtil(instance, permissionsUtilProvider.get());
  }

  /**
   * The static setters let generated code set any single field without the others.
   */
  public static void injectPrefs8(RecentFragment instance, Prefs prefs8) {
    instance.prefs8 = prefs8;
  }

  public static void injectFunctionUtils10(RecentFragment instance,
      FunctionUtils functionUtils10) {
    instance.functionUtils10 = functionUtils10;
  }

  public static void injectPermissionsUtil(RecentFragment instance,
      PermissionsUtil permissionsUtil) {
    instance.permissionsUtil = permissionsUtil;
  }
}
