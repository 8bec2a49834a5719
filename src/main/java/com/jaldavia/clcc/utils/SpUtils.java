/*
 * Stores a few app settings as booleans and strings in the private SharedPreferences file
 * "sp_liveness". Each setter and getter resolves that file from the Context and passes it to the
 * put and get helpers below. With a null Context, a write becomes a no-op and a read returns the
 * default. Writes use commit, so they reach storage before the call returns.
 */
package com.jaldavia.clcc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    /**
     * Defaults to true when the key is unset or the context is null.
     */
    public static boolean isMusicTipsOn(Context context) {
        return getBoolean(context == null ? null : context.getSharedPreferences("sp_liveness", Context.MODE_PRIVATE), "music_tips_switch", true);
    }

    public static void setMusicTipsOn(Context context, boolean on) {
        putBoolean(context == null ? null : context.getSharedPreferences("sp_liveness", Context.MODE_PRIVATE), "music_tips_switch", on);
    }

    public static void setHackEnabled(Context context, boolean enable) {
        putBoolean(context == null ? null : context.getSharedPreferences("sp_liveness", Context.MODE_PRIVATE), "is_hack", enable);
    }

    /**
     * Defaults to false when the key is unset or the context is null.
     */
    public static boolean isHackEnabled(Context context) {
        return getBoolean(context == null ? null : context.getSharedPreferences("sp_liveness", Context.MODE_PRIVATE), "is_hack", false);
    }

    public static void setOutputType(Context context, String outputType) {
        putString(getPrefs(context), "output_type", outputType);
    }

    /**
     * Returns defaultValue when the key is unset or the context is null. A null passed to
     * setOutputType is stored through putString, which SharedPreferences treats as removing the
     * key.
     */
    public static String getOutputType(Context context, String defaultValue) {
        return getString(getPrefs(context), "output_type", defaultValue);
    }

    public static void setActionSequence(Context context, String value) {
        putString(getPrefs(context), "action_sequence", value);
    }

    /**
     * Returns an empty string when no sequence was saved or the context is null.
     */
    public static String getActionSequence(Context context) {
        return getString(getPrefs(context), "action_sequence", "");
    }

    public static void setDetectComplexity(Context context, String value) {
        putString(getPrefs(context), "detect_complexity", value);
    }

    public static String getDetectComplexity(Context context, String defaultValue) {
        return getString(getPrefs(context), "detect_complexity", defaultValue);
    }

    /**
     * Returns null for a null context; the put and get helpers below treat that as having no
     * preferences.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        } else {
            return context.getSharedPreferences("sp_liveness", Context.MODE_PRIVATE);
        }
    }

    /**
     * Commits synchronously and ignores the boolean result; a null sp writes nothing.
     */
    public static void putBoolean(SharedPreferences sp, String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).commit();
        }
    }

    /**
     * Falls back to defValue both when the key is missing and when sp is null.
     */
    public static boolean getBoolean(SharedPreferences sp, String key, boolean defValue) {
        return sp != null ? sp.getBoolean(key, defValue) : defValue;
    }

    public static void putString(SharedPreferences sp, String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).commit();
        }
    }

    public static String getString(SharedPreferences sp, String key, String defValue) {
        return sp != null ? sp.getString(key, defValue) : defValue;
    }


}
