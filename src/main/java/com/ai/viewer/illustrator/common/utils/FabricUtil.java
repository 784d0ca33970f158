/*
 * Sends error reports and breadcrumbs to logcat: exceptions at error level with their stack trace,
 * and messages at info level.
 */
package com.ai.viewer.illustrator.common.utils;

import android.util.Log;

/**
 * Crash reporting: non-fatal exceptions and breadcrumb messages, written to logcat.
 */
public final class FabricUtil {

    public static final String TAG = "FabricUtil";

    private FabricUtil() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    public static void logMessage(String message) {
        // String.valueOf turns a null message into "null", so Log.i never receives null text.
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        logMessage(message);
    }
}
