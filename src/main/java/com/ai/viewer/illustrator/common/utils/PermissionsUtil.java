/*
 * Puts storage work behind a permission check. checkPermissionAndRun either runs the caller's
 * Runnable at once, or stores it in pendingOnGranted and asks through EasyPermissions. The answer
 * arrives only when the owning activity forwards onRequestPermissionsResult here. That call takes
 * the stored Runnable out, clears the slot, and runs it if every requested permission was granted.
 * One instance holds at most one waiting Runnable, so a second request before the first answer
 * replaces it.
 */
package com.ai.viewer.illustrator.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Storage permission: the check, the request through the activity (EasyPermissions, request code
 * 126) and running the caller's Runnable once the user grants it. Where scoped storage is
 * available (Android 11+) the app reads only its own copies and the documents the user picks, so
 * no storage permission is needed and the check passes.
 */
public class PermissionsUtil {

    public static final String TAG = "PermissionsUtil";
    /**
     * onRequestPermissionsResult ignores results with any other code, so the activity can forward
     * all of its results here.
     */
    public static final int REQUEST_CODE_STORAGE = 126;
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Inject
    public StorageChangesUtil storageChangesUtil;

    /**
     * Cleared on every storage result and on release(), so a stored Runnable runs at most once.
     */
    private Runnable pendingOnGranted;

    public PermissionsUtil() {
        ViewerApplication.getAppComponent().injectPermissionsUtil(this);
    }

    /**
     * True when storage can be used: scoped storage, or both storage permissions granted.
     */
    public static boolean isStoragePermissionGranted(Context context, StorageChangesUtil storageChangesUtil) {
        // A null storageChangesUtil skips the scoped-storage shortcut and falls back to the
        // permission check.
        if (storageChangesUtil != null && storageChangesUtil.isScopedStorageAvailable()) {
            return true;
        }
        // Both permissions must be held: one granted and one denied gives false.
        return EasyPermissions.hasPermissions(context, STORAGE_PERMISSIONS);
    }

    public boolean hasStoragePermissions(Activity activity) {
        return isStoragePermissionGranted(activity, storageChangesUtil);
    }

    /**
     * Asks for the storage permissions; onGranted runs when the user grants them (see
     * onRequestPermissionsResult).
     */
    public void requestStoragePermissions(Runnable onGranted, Activity activity) {
        // Overwrites any earlier waiting Runnable, so only the latest request's action can run.
        pendingOnGranted = onGranted;
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(activity, REQUEST_CODE_STORAGE, STORAGE_PERMISSIONS).build());
    }

    /**
     * Runs onGranted now when storage can be used, else asks first.
     */
    public void checkPermissionAndRun(Runnable onGranted, Activity activity) {
        if (hasStoragePermissions(activity)) {
            // A null onGranted is allowed: the check or request still happens, but nothing runs.
            if (onGranted != null) {
                onGranted.run();
            }
        } else {
            requestStoragePermissions(onGranted, activity);
        }
    }

    /**
     * The activity hands its permission results here. A grant of the storage request runs the
     * waiting Runnable once; a refusal drops it (asking again starts over).
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (requestCode != REQUEST_CODE_STORAGE) {
            return;
        }
        // Taken out and cleared before the grant check, so a refusal or an empty result drops it
        // as well.
        Runnable onGranted = pendingOnGranted;
        pendingOnGranted = null;
        // An empty grantResults, which the platform sends when the request is interrupted, counts
        // as refused. Example: {GRANTED, DENIED} gives false and the Runnable is discarded.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        LogUtil.info(TAG, "Storage permission granted: " + granted);
        if (granted && onGranted != null) {
            onGranted.run();
        }
    }

    /**
     * Forgets the waiting Runnable (the screen that asked is going away).
     */
    public void release() {
        pendingOnGranted = null;
    }
}
