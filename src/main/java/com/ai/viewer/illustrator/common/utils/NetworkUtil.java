/*
 * Holds two unrelated helpers: a connectivity test through ConnectivityManager, and a copy of a
 * Uri's content into a local folder. copyFile first asks getFileName for a bare name (the
 * provider's display name, else the Uri's last path segment, else "document"), adds the prefix,
 * then streams the bytes with IOUtils. Try-with-resources closes both streams even when the copy
 * fails. Errors opening or copying the content reach the caller; a failed display-name query does
 * not.
 */
package com.ai.viewer.illustrator.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Connectivity checks, and copying a document behind a Uri into a folder.
 */
public final class NetworkUtil {

    public static final String TAG = "NetworkUtil";
    /**
     * Copies made by copyFile start with this, so the viewer can tell them from the user's files.
     */
    public static final String COPY_PREFIX = "AiViewer_";

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing service counts as offline instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network is looked at.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isOffline(Context context) {
        return !isNetworkAvailable(context);
    }

    /**
     * Copies the content behind uri into destinationFolder as "AiViewer_&lt;name&gt;" and gives the
     * copy.
     */
    public static File copyFile(Context context, Uri uri, File destinationFolder) throws IOException {
        String name = getFileName(context, uri);
        // The output stream opens with append set to false, so an existing file with the same name
        // is overwritten. For example, content named "logo.ai" becomes
        // destinationFolder/AiViewer_logo.ai.
        File destination = new File(destinationFolder, COPY_PREFIX + name);
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(uri)) {
            // openInputStream can return null, and this turns that into an IOException so callers
            // handle one kind of failure.
            if (in == null) {
                throw new FileNotFoundException("Cannot open " + uri);
            }
            try (OutputStream out = new FileOutputStream(destination, false)) {
                // IOUtils.copy streams the content in buffers, so the whole document is never held
                // in memory.
                IOUtils.copy(in, out);
            }
        }
        LogUtil.info(TAG, "Copied " + uri + " to " + destination.getAbsolutePath());
        return destination;
    }

    /**
     * The display name of the document behind uri, else the last segment of its path.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        // Only content: Uris have a display name to query; file: and other schemes go straight to
        // the path fallback.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex returns -1 when the provider omits the column, and the name
                    // then stays null.
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // Any query failure is logged and swallowed so the fallbacks still produce a name.
                LogUtil.error(TAG, "No display name for " + uri, e);
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "document";
        }
        // Drops any directory part, so "docs/logo.ai" becomes "logo.ai" and copyFile writes
        // directly into destinationFolder.
        return new File(name).getName();
    }
}
