/*
 * Keeps one Config per file name in a static map, so all callers asking for the same name share
 * one wrapper around the application context's SharedPreferences. Reads give the stored value or
 * the given default; the put methods write with apply, while commitBoolean writes with commit and
 * reports the outcome.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named store of settings, kept in the SharedPreferences file of that name. One instance per
 * name.
 */
public class Config {

    private static final String DEFAULT_NAME = "default.configuration";

    /**
     * Guarded by the synchronized getInstance; entries are never removed, so each Config lives as
     * long as the process.
     */
    private static final Map<String, Config> configs = new HashMap<>();

    private final SharedPreferences preferences;

    private Config(Context context, String name) {
        // The application context is taken so a cached Config does not hold on to an activity
        // passed in as context.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking for a new name at the same moment get one shared instance
     * rather than two.
     */
    public static synchronized Config getInstance(Context context, String name) {
        Config config = configs.get(name);
        if (config == null) {
            config = new Config(context, name);
            configs.put(name, config);
        }
        return config;
    }

    public static Config getDefault(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Stores in the background (apply).
     */
    public void putInt(String key, int value) {
        // apply returns at once and updates the in-memory values first, so a getInt right after
        // already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores at once (commit) and returns whether the write succeeded.
     */
    public boolean commitBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
