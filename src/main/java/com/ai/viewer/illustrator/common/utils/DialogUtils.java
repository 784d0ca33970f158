/*
 * Builds and shows AppCompat alert dialogs on a given activity. Every public method first checks
 * canShow and returns null instead of a dialog when the activity is unusable. The overloads that
 * take resource ids or fewer arguments resolve their strings and forward to the full one- or
 * two-button versions. Button clicks go through run, which closes the dialog before calling the
 * caller's Runnable, so a Runnable that opens another dialog does so after this one is gone. A
 * returned dialog is already showing.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;

import javax.inject.Inject;

/**
 * The app's alert dialogs: a message with one button, a choice of two buttons and a choice of
 * three. Each button runs its Runnable (null runs nothing) and closes the dialog. Nothing is shown
 * for a finishing activity.
 */
public class DialogUtils {

    public static final String TAG = "DialogUtils";

    @Inject
    public Prefs prefs;

    public DialogUtils() {
        ViewerApplication.getAppComponent().injectDialogUtils(this);
    }

    /**
     * A dialog needs the activity's live window; this guard is why every caller must accept a null
     * result.
     */
    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static DialogInterface.OnClickListener run(final Runnable runnable) {
        // The listener ignores which button was pressed, because each button is given its own
        // listener.
        return (dialog, which) -> {
            dialog.dismiss();
            if (runnable != null) {
                runnable.run();
            }
        };
    }

    //region message: one button
    public AlertDialog showMessageDialog(Activity activity, int titleRes, int messageRes) {
        // Checked here as well as in the method it forwards to, because getString on the activity
        // runs first and would fail on a null activity.
        if (!canShow(activity)) return null;
        return showMessageDialog(activity, activity.getString(titleRes), activity.getString(messageRes));
    }

    public AlertDialog showMessageDialog(Activity activity, String title, String message) {
        if (!canShow(activity)) return null;
        // Uses the platform's OK label with no action, so the button only closes the dialog.
        return showMessageDialog(activity, title, message, activity.getString(android.R.string.ok), null);
    }

    public AlertDialog showMessageDialog(Activity activity, String title, String message, String buttonText, Runnable onButton) {
        if (!canShow(activity)) return null;
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, run(onButton))
                .show();
    }
    //endregion

    //region confirm: two buttons
    /**
     * The first button is the negative (left) one, the second the positive (right) one.
     */
    public AlertDialog showConfirmDialog(Activity activity, String title, String message,
                                         String negativeText, Runnable onNegative,
                                         String positiveText, Runnable onPositive) {
        if (!canShow(activity)) return null;
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, run(onNegative))
                .setPositiveButton(positiveText, run(onPositive))
                .show();
    }

    /**
     * As above, with a Cancel negative button.
     */
    public AlertDialog showConfirmDialog(Activity activity, String title, String message, Runnable onCancel,
                                         String positiveText, Runnable onPositive) {
        if (!canShow(activity)) return null;
        // Uses the platform's Cancel label for the negative button; passing null as onCancel makes
        // it only close the dialog.
        return showConfirmDialog(activity, title, message, activity.getString(android.R.string.cancel), onCancel,
                positiveText, onPositive);
    }

    public AlertDialog showConfirmDialog(Activity activity, int titleRes, int messageRes,
                                         int negativeRes, Runnable onNegative,
                                         int positiveRes, Runnable onPositive) {
        if (!canShow(activity)) return null;
        return showConfirmDialog(activity, activity.getString(titleRes), activity.getString(messageRes),
                activity.getString(negativeRes), onNegative, activity.getString(positiveRes), onPositive);
    }
    //endregion

    /**
     * Positive (first), negative (second) and neutral (third) buttons.
     */
    public AlertDialog showThreeButtonDialog(Activity activity, int titleRes, int messageRes,
                                             int positiveRes, Runnable onPositive,
                                             int negativeRes, Runnable onNegative,
                                             int neutralRes, Runnable onNeutral) {
        if (!canShow(activity)) return null;
        // Passes the resource ids straight to the builder, which resolves them itself, so no
        // getString call is made here.
        return new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, run(onPositive))
                .setNegativeButton(negativeRes, run(onNegative))
                .setNeutralButton(neutralRes, run(onNeutral))
                .show();
    }

    /**
     * Called when a file list has finished loading; no dialog is waiting on it.
     */
    public void onFilesLoaded(Activity activity) {
        // Only logs the activity's simple class name, or "null"; it shows nothing and needs no
        // live activity.
        LogUtil.debug(TAG, "Files loaded in " + (activity == null ? "null" : activity.getClass().getSimpleName()));
    }
}
