/*
 * Fills the four injected fields of FilesViewFragment. injectMembers delegates to the application
 * component, and each static method assigns one dependency straight to the matching public field.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public final class FilesViewFragment_MembersInjector implements MembersInjector<FilesViewFragment> {
  @Override
  public void injectMembers(FilesViewFragment instance) {
    // Uses the same component call as FilesViewFragment.initViews, which injects the fragment
    // again itself.
    ViewerApplication.getAppComponent().injectFilesViewFragment(instance);
  }

  public static void injectAdmobInterstitial(FilesViewFragment instance,
      AdmobInterstitialUtil admobInterstitial) {
    instance.admobInterstitial = admobInterstitial;
  }

  public static void injectDialogUtils(FilesViewFragment instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectShareUtil(FilesViewFragment instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectStorageChanges(FilesViewFragment instance,
      StorageChangesUtil storageChanges) {
    instance.storageChanges = storageChanges;
  }
}
