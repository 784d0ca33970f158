/*
 * Injects its fields on construction, then hands the storage permission check for the activity it
 * was built with to PermissionsUtil, passing the injected StorageChangesUtil.
 */
package com.ai.viewer.illustrator.helper.tasks;

import android.app.Activity;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import javax.inject.Inject;

/**
 * Answers whether one activity may use storage (see PermissionsUtil.isStoragePermissionGranted).
 */
public class PermissionsHelper {

    @Inject
    public Prefs prefs;
    @Inject
    public StorageChangesUtil storageChangesUtil;

    private final Activity activity;

    public PermissionsHelper(Activity activity) {
        this.activity = activity;
        // Injection must finish before hasStoragePermission runs, because that method passes
        // storageChangesUtil along.
        ViewerApplication.getAppComponent().injectPermissionsHelper(this);
    }

    public boolean hasStoragePermission() {
        return PermissionsUtil.isStoragePermissionGranted(activity, storageChangesUtil);
    }
}
