/*
 * Dagger members injector for BaseFragment, built like the one for AllDocsFragment. injectMembers
 * delegates to the injectBaseFragment method of the app component, the same call that onCreateView
 * makes. Each of the five static methods assigns one injected base field directly.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  @Override
  public void injectMembers(BaseFragment instance) {
    ViewerApplication.getAppComponent().injectBaseFragment(instance);
  }

  public static void injectPrefs(BaseFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(BaseFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAdUtils(BaseFragment instance, AdUtils adUtils) {
    instance.adUtils = adUtils;
  }

  public static void injectAdmobAdsUtil(BaseFragment instance, AdmobAdsUtil admobAdsUtil) {
    instance.admobAdsUtil = admobAdsUtil;
  }

  /**
   * Sets the functionUtils field of the base class, which is separate from docFunctionUtils in
   * AllDocsFragment.
   */
  public static void injectFunctionUtils(BaseFragment instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }
}
