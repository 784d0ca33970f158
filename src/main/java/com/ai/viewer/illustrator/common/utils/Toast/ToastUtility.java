/*
 * Shows toasts through one static slot: each show cancels the previous toast before making and
 * showing the new one, and cancelToast empties the slot. Both run under the class lock, so two
 * callers cannot leave two toasts tracked.
 */
package com.ai.viewer.illustrator.common.utils.Toast;

import android.content.Context;
import android.widget.Toast;

import com.ai.viewer.illustrator.common.app.ViewerApplication;

/**
 * Static toasts, one at a time: a new toast cancels the one shown. Without a context the
 * application's is used.
 */
public final class ToastUtility {

    private static Toast currentToast;

    private ToastUtility() {
    }

    public static void showToast(String message) {
        showToast(message, ViewerApplication.getAppContext());
    }

    public static void showToast(String message, Context context) {
        show(message, context, Toast.LENGTH_SHORT);
    }

    /**
     * An error message, shown longer.
     */
    public static void showError(String message, Context context) {
        show(message, context, Toast.LENGTH_LONG);
    }

    private static synchronized void show(String message, Context context, int duration) {
        if (context == null) {
            context = ViewerApplication.getAppContext();
        }
        // Cancelling first makes a quick series of messages replace each other instead of queuing
        // one after another.
        cancelToast();
        currentToast = Toast.makeText(context, message, duration);
        currentToast.show();
    }

    public static synchronized void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }
}
