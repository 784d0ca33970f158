/*
 * Tracks the latest created, started or resumed activity in a static weak reference. Those
 * callbacks replace the reference, and destroy clears it only while it still points at the dying
 * activity. Pause, stop and state saving leave it unchanged. Because the reference is weak,
 * callers must check get() for null.
 */
package com.ai.viewer.illustrator.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Registered by ViewerApplication; keeps a weak reference to the activity the user currently
 * sees, so code without an activity at hand (FunctionUtils.getCurrentActivity) can reach it.
 */
public class ViewerLifeCycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts as an empty reference, so get() returns null before any activity is created.
     */
    private static WeakReference<Activity> currentActivityReference = new WeakReference<>(null);

    public static WeakReference<Activity> getCurrentActivityReference() {
        return currentActivityReference;
    }

    private static void setCurrentActivity(Activity activity) {
        currentActivityReference = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Created, started and resumed all set the reference, so the activity coming to the front
        // wins even while another is still finishing.
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares identity: if A starts B and A is destroyed afterwards, the reference still
        // points at B and is left alone.
        if (currentActivityReference.get() == activity) {
            currentActivityReference = new WeakReference<>(null);
        }
    }
}
