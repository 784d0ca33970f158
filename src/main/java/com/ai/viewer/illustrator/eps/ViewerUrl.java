/*
 * Turns a request path or URL into the string to request: null or absolute input passes through,
 * and relative input is joined onto a base URL read from prefs.
 */
package com.ai.viewer.illustrator.eps;

import android.net.Uri;
import android.text.TextUtils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;

/**
 * Resolves the conversion server's request paths. An absolute URL (one with a scheme, such as the
 * proxy URL) is returned unchanged; a relative path such as "img?id=..." is appended to the server
 * base URL kept in the "viewerServerUrl" setting.
 */
public final class ViewerUrl {

    public static final String SERVER_URL_KEY = "viewerServerUrl";

    private ViewerUrl() {
    }

    /**
     * Uri.isAbsolute is true when a scheme is present. For example, base "host/api/" with path
     * "/img?id=1" becomes "host/api" + "/img?id=1", and with path "img?id=1" it becomes
     * "host/api/img?id=1".
     */
    public static String buildUrl(String pathOrUrl) {
        if (pathOrUrl == null || Uri.parse(pathOrUrl).isAbsolute()) {
            return pathOrUrl;
        }
        String baseUrl = ViewerApplication.getInstance().getPrefs().getString(SERVER_URL_KEY, "");
        // With no base stored, the relative path is returned as it is, not as an error.
        if (TextUtils.isEmpty(baseUrl)) {
            return pathOrUrl;
        }
        // Exactly one slash between the base URL and the path.
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return pathOrUrl.startsWith("/") ? baseUrl + pathOrUrl : baseUrl + "/" + pathOrUrl;
    }
}
