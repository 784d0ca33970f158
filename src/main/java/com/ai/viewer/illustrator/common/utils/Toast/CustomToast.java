package com.ai.viewer.illustrator.common.utils.Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time with the application context: a new message replaces the shown one.
 */
public class CustomToast {

    private final Context context;
    private Toast toast;

    public CustomToast(Context context) {
        this.context = context.getApplicationContext();
    }

    public void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public void show(int messageRes) {
        show(context.getString(messageRes), Toast.LENGTH_SHORT);
    }

    public void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public synchronized void show(String message, int duration) {
        cancel();
        toast = Toast.makeText(context, message, duration);
        toast.show();
    }

    public synchronized void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
