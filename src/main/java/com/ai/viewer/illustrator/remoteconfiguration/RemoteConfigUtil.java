/*
 * Wraps one shared Firebase Remote Config instance behind static typed getters and a fetch call.
 * getFirebaseConfig creates the instance on first use and installs in-app defaults from an XML
 * resource along with the fetch settings, and every getter goes through it. Values read before any
 * fetch therefore come from the active cached values or from those defaults. fetchConfigUpdates
 * asks the library to fetch and activate new values, and logs whether they took effect.
 */
package com.ai.viewer.illustrator.remoteconfiguration;

import android.app.Activity;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import javax.inject.Inject;

public class RemoteConfigUtil {

    public static final String TAG = "RemoteConfigUtil";

    @Inject
    public RemoteConfig remoteConfig;

    @Inject
    public Prefs prefs;

    /**
     * Firebase remote config instance
     */
    public static FirebaseRemoteConfig firebaseConfig;

    public RemoteConfigUtil() {
        ViewerApplication.getAppComponent().injectRemoteConfigUtil(this);
    }

    public static boolean getConfigBoolean(String key) {
        // A key with neither an active nor a default value yields false.
        boolean value = getFirebaseConfig().getBoolean(key);
        LogUtil.e("remoteConfig", "value:" + value);
        return value;
    }

    public static synchronized FirebaseRemoteConfig getFirebaseConfig() {
        // The field is assigned before configureSettings runs because configureSettings calls back
        // into this method. With the field already set, that re-entrant call, which the same lock
        // allows, returns at once instead of recursing.
        if (firebaseConfig == null) {
            firebaseConfig = FirebaseRemoteConfig.getInstance();
            //For Local file configuration store
            firebaseConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            configureSettings();
        }

        return firebaseConfig;
    }

    public static double getConfigDouble(String key) {

        // A key with no value yields 0.0.
        double value = getFirebaseConfig().getDouble(key);
        LogUtil.e("remoteConfig", "value:" + value);
        return value;
    }

    public static long getConfigLong(String key) {
        // A key with no value yields 0.
        long value = getFirebaseConfig().getLong(key);
        LogUtil.e("remoteConfig", "value:" + value);
        return value;
    }

    public static String getConfigString(String key) {
        // A key with no value yields an empty string, not null.
        String value = getFirebaseConfig().getString(key);
        LogUtil.e("remoteConfig", "value:" + value);
        return value;
    }

    /**
     * Applies the fetch settings to the remote config instance.
     */
    public static void configureSettings() {
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(86400L) // 1 day = 86400 s
                        .build();

        // The settings are applied asynchronously, so this returns before they take effect.
        getFirebaseConfig().setConfigSettingsAsync(configSettings);

    }

    public void fetchConfigUpdates(final Activity activity) {

        // Within the minimum fetch interval the library serves the cached fetch, so calling this
        // more than once a day need not reach the server.
        RemoteConfigUtil
                .getFirebaseConfig()
                .fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // A failed task is ignored without logging, and the values stay as last
                        // activated.
                        if (task.isSuccessful()) {

                            // True when newly fetched values were activated, and false when the
                            // active values were already current.
                            final boolean updated = task.getResult();

                            LogUtil.i(TAG, "Config params updated: " + updated);
                            if (updated) {
                                LogAnalyticsEvents.logRemoteConfigEvent("remoteConfigUpdated");
                            } else {
                                LogAnalyticsEvents.logRemoteConfigEvent("remoteConfigNotUpdated");
                            }
                        }
                    }
                });
    }

}
