/*
 * Dagger members injector for FileInfoView. injectMembers sets no fields itself; it delegates to
 * the application component's injectFileInfoView, the same call FileInfoView.init makes. Each
 * static method writes one injected field directly, so a caller can fill in the view's
 * dependencies one at a time without the component.
 */
package com.ai.viewer.illustrator.helper.views;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

public final class FileInfoView_MembersInjector implements MembersInjector<FileInfoView> {

  @Override
  public void injectMembers(FileInfoView instance) {
    // Calling this on a view that already ran init injects its fields a second time.
    ViewerApplication.getAppComponent().injectFileInfoView(instance);
  }

  public static void injectFunctionUtils(FileInfoView instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectAdRequest(FileInfoView instance, AdRequest adRequest) {
    instance.adRequest = adRequest;
  }

  public static void injectPrefs(FileInfoView instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectRemoteConfig(FileInfoView instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectShareUtil(FileInfoView instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectStorageChangesUtil(FileInfoView instance,
      StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }
}
