/*
 * Keeps only the application context of the context it is given, so holding a CustomToast does not
 * keep an activity alive.
 */
package com.ai.viewer.illustrator.common.utils.Toast;

import android.content.Context;

/**
 * The toast helper the app graph injects into ViewerApplication, holding the application context.
 * Toasts themselves are shown through ToastUtility.
 */
public class CustomToast {

    private final Context context;

    public CustomToast(Context context) {
        this.context = context.getApplicationContext();
    }
}
