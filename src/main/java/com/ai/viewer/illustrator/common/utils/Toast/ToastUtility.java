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

    public static synchronized void showToast(String message, Context context) {
        if (context == null) {
            context = ViewerApplication.getAppContext();
        }
        cancelToast();
        currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * An error message, shown longer.
     */
    public static synchronized void showError(String message, Context context) {
        if (context == null) {
            context = ViewerApplication.getAppContext();
        }
        cancelToast();
        currentToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        currentToast.show();
    }

    public static synchronized void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }
}
