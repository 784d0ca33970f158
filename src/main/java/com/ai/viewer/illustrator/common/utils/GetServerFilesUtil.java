/*
 * Fetches one setup file from Firebase Storage when its stored version differs from the one
 * wanted, and passes the text and version to FirebaseUtil. The constructor runs injection first,
 * so firebaseUtil and remoteConfig are set before getFileIfUpdated can use them. The download is
 * asynchronous: the method returns at once, and the listeners handle success or failure later.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.firebase.storage.FirebaseStorage;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * Downloads the app's setup files from Firebase Storage (the folder remote config names in
 * frAppSetupFolderNameRelease) and hands them to FirebaseUtil to keep.
 */
public class GetServerFilesUtil {

    public static final String TAG = "GetServerFilesUtil";
    /** Setup files are small JSON documents. */
    public static final long MAX_FILE_SIZE_BYTES = 1024 * 1024L;

    @Inject
    public FirebaseUtil firebaseUtil;

    @Inject
    public RemoteConfig remoteConfig;

    public GetServerFilesUtil() {
        ViewerApplication.getAppComponent().injectGetServerFilesUtil(this);
    }

    /** Downloads the file unless the stored copy already has this version. */
    public void getFileIfUpdated(final String fileName, final String version) {
        // A matching saved version skips the network entirely. Any other saved value, including
        // none, starts a download.
        if (version.equals(firebaseUtil.getSavedVersion(fileName))) {
            return;
        }
        // getBytes fails rather than returning partial data when the file is larger than
        // MAX_FILE_SIZE_BYTES (1 MiB), so such a file ends up in the failure listener.
        FirebaseStorage.getInstance().getReference()
                .child(remoteConfig.getFrAppSetupFolderNameRelease())
                .child(fileName)
                .getBytes(MAX_FILE_SIZE_BYTES)
                .addOnSuccessListener(bytes ->
                        firebaseUtil.saveServerFile(fileName, version, new String(bytes, StandardCharsets.UTF_8)))
                .addOnFailureListener(e -> {
                    // Nothing is saved on failure, so the old version stays stored and the next
                    // call tries again.
                    LogUtil.e(TAG, "could not get " + fileName + ": " + e.getMessage());
                    FabricUtil.logException(e);
                });
    }
}
