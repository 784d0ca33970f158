/*
 * Records named events by writing them to logcat at info level under the FATracker tag; that is
 * the only output.
 */
package com.ai.viewer.illustrator.common.utils;

import android.util.Log;

/**
 * Tracks analytics events (written to logcat).
 */
public final class FATracker {

    public static final String TAG = "FATracker";

    private FATracker() {
    }

    public static void trackEvent(String event) {
        Log.i(TAG, "event: " + event);
    }
}
