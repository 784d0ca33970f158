/*
 * Dagger members injector for AllDocsFragment. injectMembers does not set any fields itself; it
 * passes the instance to the injectAllDocsFragment method of the app component, the same call that
 * initViews makes. Each static method writes one injected field directly.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.google.firebase.database.FirebaseDatabase;

import dagger.MembersInjector;

public final class AllDocsFragment_MembersInjector implements MembersInjector<AllDocsFragment> {
  @Override
  public void injectMembers(AllDocsFragment instance) {
    ViewerApplication.getAppComponent().injectAllDocsFragment(instance);
  }

  public static void injectAdmobInterstitialUtil(AllDocsFragment instance,
      AdmobInterstitialUtil adInterstitialUtil) {
    instance.adInterstitialUtil = adInterstitialUtil;
  }

  /**
   * Writes docFunctionUtils, a separate field from BaseFragment.functionUtils, which
   * BaseFragment_MembersInjector sets.
   */
  public static void injectFunctionUtils(AllDocsFragment instance, FunctionUtils functionUtils) {
    instance.docFunctionUtils = functionUtils;
  }

  public static void injectPermissionsUtil(AllDocsFragment instance,
      PermissionsUtil permissionsUtil) {
    instance.permissionsUtil = permissionsUtil;
  }

  public static void injectStorageChangesUtil(AllDocsFragment instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }

  public static void injectAppOpenAdManager(AllDocsFragment instance,
      AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  /**
   * Writes docPrefs, not the prefs field of BaseFragment.
   */
  public static void injectPrefs(AllDocsFragment instance, Prefs docPrefs) {
    instance.docPrefs = docPrefs;
  }

  public static void injectFirebaseDatabase(AllDocsFragment instance,
      FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }
}
