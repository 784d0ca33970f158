package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

/**
 * Each method assigns its field directly, so these four fields must stay non-private. All of them
 * must be set before onCreate reaches loadPages and before onViewCreated reads the ad helpers.
 */
public final class ShowPagesViewPagerFragment_MembersInjector implements MembersInjector<ShowPagesViewPagerFragment> {
  @Override
  public void injectMembers(ShowPagesViewPagerFragment instance) {
    ViewerApplication.getAppComponent().injectShowPagesViewPagerFragment(instance);
  }

  public static void injectFunctionUtils(ShowPagesViewPagerFragment instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectAdmobAdsUtil(ShowPagesViewPagerFragment instance,
      AdmobAdsUtil admobAdsUtil) {
    instance.admobAdsUtil = admobAdsUtil;
  }

  public static void injectRemoteConfig(ShowPagesViewPagerFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectNativeAdsUtil(ShowPagesViewPagerFragment instance,
      NativeAdsUtil nativeAdsUtil) {
    instance.nativeAdsUtil = nativeAdsUtil;
  }
}
