/*
 * Dagger members injector for SaveToExtStorageUtils. injectMembers hands the whole instance to the
 * application component's inject method, just as the class's own constructor does. Each static
 * method assigns one of the four @Inject fields directly.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import dagger.MembersInjector;

public final class SaveToExtStorageUtils_MembersInjector implements MembersInjector<SaveToExtStorageUtils> {
  @Override
  public void injectMembers(SaveToExtStorageUtils instance) {
    // Calling this on an instance built through its constructor makes the same inject call a
    // second time.
    ViewerApplication.getAppComponent().injectSaveToExtStorageUtils(instance);
  }

  public static void injectDialogUtils(SaveToExtStorageUtils instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectFunctionUtils(
      SaveToExtStorageUtils instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectStorageChangesUtil(
      SaveToExtStorageUtils instance, StorageChangesUtil storageChangesUtil) {
    instance.storageChangesUtil = storageChangesUtil;
  }

  public static void injectPermissionsUtil(SaveToExtStorageUtils instance,
                                  PermissionsUtil permissionsUtil) {
    instance.permissionsUtil = permissionsUtil;
  }
}
