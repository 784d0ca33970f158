/*
 * Subclasses override doInBackground and, if they need them, the three hooks; Invoker calls
 * doInBackground on a pool thread and then exactly one of onPostExecute or onError on the main
 * thread.
 */
package com.ai.viewer.illustrator.helper.tasks;

import com.ai.viewer.illustrator.common.utils.LogUtil;

/**
 * A piece of background work run by Invoker: doInBackground off the main thread, then
 * onPostExecute with its result, or onError with what it threw, on the main thread.
 *
 * @param <P> parameter type
 * @param <R> result type
 */
public abstract class AppTask<P, R> {

    public abstract R doInBackground(P[] params) throws Exception;

    public void onPostExecute(R result) {
    }

    /**
     * Called instead of onPostExecute when doInBackground throws; true when handled. This one
     * logs it.
     */
    public boolean onError(Exception e) {
        LogUtil.error(getClass().getSimpleName(), "Task failed", e);
        // Invoker ignores the returned value, so false changes nothing there.
        return false;
    }

    /**
     * While the task runs, Invoker shows this in a progress dialog over the activity given to it;
     * null shows none.
     */
    public String getLoadingMessage() {
        return null;
    }
}
