/*
 * Starts WebViewActivity and passes the url as a string extra under EXTRA_WEBVIEW_URL.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ai.viewer.illustrator.framework.view.activity.WebViewActivity;

/**
 * Opens web pages inside the app.
 */
public final class OpenActivityUtil {

    public static final String EXTRA_WEBVIEW_URL = "webviewUrl";

    private OpenActivityUtil() {
    }

    /**
     * Shows url in WebViewActivity (which handles being offline).
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_WEBVIEW_URL, url);
        // An activity started from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
