// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase SDK, not served here).
// There is no server: the values are the in-app defaults given to setDefaultsAsync (an XML resource
// <defaultsMap><entry><key/><value/></entry>...</defaultsMap>); fetchAndActivate completes
// with false (nothing new activated). Getters parse values as the SDK does and fall back to its
// static defaults (false, 0, 0.0, "") for unknown keys.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** Loads the defaults XML resource; the values replace any defaults set before. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // The XML is parsed on the calling thread and the returned Task is already complete,
        // whereas the SDK sets defaults in the background.
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("value".equals(tag)) {
                        value = ""; // <value/> or <value></value> is the empty string
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML is missing a key or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** No server to fetch from, so the fetch settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** No server to fetch from: completes successfully with false, as when nothing new was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(value).matches()) {
                return false;
            }
            Log.w(TAG, "Value of key " + key + " is not a boolean: " + value);
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String value = value(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of key " + key + " is not a long: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        String value = value(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of key " + key + " is not a double: " + value);
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    private synchronized String value(String key) {
        return defaults.get(key);
    }
}
