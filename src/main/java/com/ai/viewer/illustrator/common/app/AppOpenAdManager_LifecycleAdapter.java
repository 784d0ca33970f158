/*
 * Routes process lifecycle events to AppOpenAdManager: ON_START, ON_RESUME, ON_STOP and ON_PAUSE
 * each call the matching handler once, and any other event does nothing.
 */
package com.ai.viewer.illustrator.common.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for a {@link GeneratedAdapter} AppOpenAdManager.
 */
public class AppOpenAdManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenAdManager mReceiver;

    public AppOpenAdManager_LifecycleAdapter(AppOpenAdManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass is skipped, since the manager has no handler for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present a handler runs only if the logger approves the call; without
            // one it always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
    }
}
