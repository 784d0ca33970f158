/*
 * Plain record for a document picked through the system picker. filePath is the app's own copy,
 * uriString is the source Uri as text, and fileName is the display name. Public fields and the
 * no-argument constructor let a JSON mapper rebuild it. getUri and getPathKey derive their values
 * from uriString on every call.
 */
package com.ai.viewer.illustrator.storagechanges.models;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A document the user picked (Android 11+): the copy inside the app, the picked Uri and the
 * file's name. Stored as Gson JSON, so the Uri is kept as its String (getUriString) and parsed on
 * demand (getUri).
 */
public class AppDocument {

    public String filePath;
    public String uriString;
    public String fileName;

    public AppDocument() {
    }

    public AppDocument(String filePath, Uri uri, String fileName) {
        this.filePath = filePath;
        // A null Uri is stored as null, so getUri returns null and getPathKey falls back to
        // filePath.
        this.uriString = uri == null ? null : uri.toString();
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUriString() {
        return uriString;
    }

    public Uri getUri() {
        // A null or empty string gives null instead of an empty Uri.
        return TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
    }

    public String getName() {
        return fileName;
    }

    /**
     * The key the document is stored under in the document cache: its Uri (picking the same
     * document again replaces the entry), or the copy's path when there is no Uri.
     */
    public String getPathKey() {
        return TextUtils.isEmpty(uriString) ? filePath : uriString;
    }

    @Override
    public String toString() {
        return "AppDocument{filePath='" + filePath + "', uriString='" + uriString + "', fileName='" + fileName + "'}";
    }
}
