/*
 * Small UI and file helpers: extension extraction, human-readable byte sizes, applying the stored
 * language as the locale, top-anchored snackbars and toasts. The only shared state is
 * currentToast, which showToastWithLength cancels before making a new toast, so toasts replace
 * each other instead of queueing.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

public class ViewerUtils {

    public static Toast currentToast;

    /**
     * Gets file extension of a file
     *
     */
    public static String getFileExtension(File file) {
        return extractExtension(file.getName());
    }

    public static String extractExtension(String fileName) {
        int dotIndex = fileName.lastIndexOf('.');
        // dotIndex > 0 rejects both a missing dot and a leading dot. So ".hidden" gives null,
        // "a.tar.gz" gives "gz" and "name." gives an empty string.
        if (dotIndex > 0) {
            return fileName.substring(dotIndex + 1);
        } else {
            return null;
        }
    }

    /**
     * Formats a file size like a friendly user.
     * ex: 1345435 becomes 1.3 MB
     *
     * @return string representation of the size, or "0" if the size is not positive
     */
    public static String formatFileSize(long fileSize) {
        if (fileSize <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Whole number of 1024 steps. For 1345435 the log ratio is about 2.03, giving 2, and
        // 1345435 / 1048576 ≈ 1.28 then formats as "1.3 MB".
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        return new DecimalFormat("#,##0.#")
                .format(fileSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Applies locale from shared preferences
     * */
    public static void applyLocale(Activity context, Prefs prefs) {
        final String languageCode = prefs.getLanguage();
        final Locale locale = new Locale(languageCode);
        // setDefault changes the process-wide default locale, while updateConfiguration applies
        // the locale only to the base context's resources.
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        context.getBaseContext().getResources().updateConfiguration(config, context.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The snackbar is anchored to the content view and moved to the top through gravity, which
     * relies on the snackbar view's layout params being FrameLayout params, or the cast throws.
     */
    public static Snackbar makeSnackbar(Activity activity, int message, int actionText, View.OnClickListener onClickListener, int duration) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration);
        View snackBarView = snackbar.getView();
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackBarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackBarView.setLayoutParams(params);
        // actionText is a string resource id. An empty string resource yields a snackbar with no
        // action button.
        String buttontext = activity.getString(actionText);
        if (!TextUtils.isEmpty(buttontext)) snackbar.setAction(actionText, onClickListener);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar makeSnackbarWithText(Activity activity, String message, String actionText, View.OnClickListener onClickListener, int duration) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration);
        View snackBarView = snackbar.getView();
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackBarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackBarView.setLayoutParams(params);
        
        if (!TextUtils.isEmpty(actionText)) snackbar.setAction(actionText, onClickListener);
        snackbar.show();
        return snackbar;
    }

    public static void showToast(Context context, String message) {
        if (context == null) return;
        showToastWithLength(context, message, false);
    }

    /**
     * currentToast is static, so a new toast from any caller cancels the one still showing.
     */
    public static void showToastWithLength(Context context, String message, boolean longToast) {
        if (context == null) return;
        if (currentToast != null){
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, message, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        currentToast.show();
    }
}
