/*
 * Keeps one media-change BroadcastReceiver per activity: register creates it and unregister
 * removes it, and a static map links each activity to its receiver. Both methods synchronize on
 * the class, so map checks and updates never interleave. Calls must be paired: a second register
 * for the same activity is ignored, and unregister without a prior register throws.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ai.viewer.illustrator.framework.view.activity.MainActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches storage media being mounted or removed while an activity is started. On a change the
 * main screen refreshes its drawer (the SD-card item shows only while a card is there).
 */
public final class CheckExternalStorageStatusUtil {

    public static final String TAG = "ExtStorageStatus";

    private static final Map<Activity, BroadcastReceiver> receivers = new WeakHashMap<>();

    private CheckExternalStorageStatusUtil() {
    }

    public static synchronized void register(final Activity activity) {
        if (receivers.containsKey(activity)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.info(TAG, "Storage status changed: " + intent.getAction());
                // Only MainActivity reacts to the change. For any other activity the broadcast is
                // only logged, and a MainActivity that is finishing is left alone.
                if (activity instanceof MainActivity && !activity.isFinishing()) {
                    ((MainActivity) activity).updateNavigationMenu();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: data URI for the mount point, and a filter with no data
        // scheme would not match intents that carry data.
        filter.addDataScheme("file");
        // From API 33 the receiver is registered with RECEIVER_EXPORTED, so these broadcasts,
        // which come from outside the app, still reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        receivers.put(activity, receiver);
    }

    /**
     * Throws IllegalArgumentException when activity has no receiver registered.
     */
    public static synchronized void unregister(Activity activity) {
        // The map entry is removed before unregistering, so a later register for the same activity
        // creates a fresh receiver.
        BroadcastReceiver receiver = receivers.remove(activity);
        if (receiver == null) {
            throw new IllegalArgumentException("Receiver not registered for " + activity);
        }
        activity.unregisterReceiver(receiver);
    }
}
