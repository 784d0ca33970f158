/*
 * Wraps one private SharedPreferences file as a String map. get and contains read it, put and
 * remove write through with commit, and getAll copies the String entries out. Every method ignores
 * a null key and gives null, false or no change without touching the file.
 */
package com.ai.viewer.illustrator.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A persisted String to String store, one SharedPreferences file per store, so entries survive
 * restarts.
 */
public class CacheStore {

    private final SharedPreferences sharedPreferences;

    public CacheStore(Context context, String name) {
        this.sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The value stored under key, or null.
     */
    public String get(String key) {
        if (key == null) {
            return null;
        }
        // Returns null both when the key is absent and when it was removed.
        return sharedPreferences.getString(key, null);
    }

    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        // commit writes to disk before returning, so the entry is persisted once put returns, and
        // the calling thread waits for it; passing a null value removes the key, as
        // SharedPreferences does.
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * Stores the key alone (a set membership, e.g. a favourite file's path).
     */
    public void put(String key) {
        // For a favourite "a.ai" this stores "a.ai" -> "a.ai", and contains then answers
        // membership.
        put(key, key);
    }

    public void remove(String key) {
        if (key == null) {
            return;
        }
        sharedPreferences.edit().remove(key).commit();
    }

    public boolean contains(String key) {
        return key != null && sharedPreferences.contains(key);
    }

    /**
     * A copy of every entry.
     */
    public Map<String, String> getAll() {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // Entries of other types in the same file are skipped, and the result is a new
            // HashMap, so changing it leaves the store unchanged.
            if (entry.getValue() instanceof String) {
                map.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return map;
    }
}
