/*
 * Each execute call shows the optional dialog on the caller's thread, submits the work to one
 * shared cached thread pool, and posts the result or the exception back through a single
 * main-looper Handler. Exceptions from doInBackground are caught and routed to onError instead of
 * staying in the returned Future.
 */
package com.ai.viewer.illustrator.helper.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs AppTasks on a background thread and delivers their outcome on the main thread. With an
 * activity and a loading message, a progress dialog shows while the task runs.
 */
public final class Invoker {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so tasks run in parallel with
     * no queue between them.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Invoker() {
    }

    @SafeVarargs
    public static <P, R> Future<?> execute(final AppTask<P, R> task, final Activity activity, final P... params) {
        // The dialog is created before submit, on the calling thread, which must be the main
        // thread whenever a dialog is shown.
        final ProgressDialog progressDialog = showProgress(activity, task.getLoadingMessage());
        return executor.submit(() -> {
            try {
                final R result = task.doInBackground(params);
                mainHandler.post(() -> {
                    dismiss(progressDialog);
                    task.onPostExecute(result);
                });
            } catch (final Exception e) {
                mainHandler.post(() -> {
                    dismiss(progressDialog);
                    task.onError(e);
                });
            }
        });
    }

    private static ProgressDialog showProgress(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return null;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // Not cancelable, so the dialog stays until dismiss runs after the task ends.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    private static void dismiss(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The activity's window is already gone.
            }
        }
    }
}
