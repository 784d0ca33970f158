/*
 * Reads and writes one boolean debug flag in the injected Prefs. Each instance injects itself on
 * construction, so every instance sees the same value through Prefs.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;

import javax.inject.Inject;

/**
 * The debug screen's "debugging enabled" switch (pref "isDebuggingE", on until turned off, as
 * the debug screen shows it).
 */
public class DebugSettingUtils {

    public static final String KEY_DEBUGGING_ENABLED = "isDebuggingE";

    @Inject
    public Prefs prefs;

    public DebugSettingUtils() {
        ViewerApplication.getAppComponent().injectDebugSettingUtils(this);
    }

    public boolean isDebugEnabled() {
        // Defaults to true, so a fresh install counts as debugging enabled until
        // setDebuggingEnabled(false) is called.
        return prefs.getBoolean(KEY_DEBUGGING_ENABLED, true);
    }

    public void setDebuggingEnabled(boolean enabled) {
        prefs.putBoolean(KEY_DEBUGGING_ENABLED, enabled);
    }
}
