package com.jaldavia.mobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaldavia.mobile.BaseApp;

/**
 * Finds level pictures by name: the drawable prefix_name, e.g. ("2", "user_bosom_gem") gives
 * user_bosom_gem_2. Each lookup returns 0 when the app has no such drawable.
 */
public class ResUtils {

    public static int getResId(String name, String prefix) {
        Context context = BaseApp.getAppContext();
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(prefix + "_" + name.trim().toLowerCase(), "drawable", context.getPackageName());
    }

    public static int getDrawableResId(String name, String prefix) {
        return getResId(name, prefix);
    }

    /**
     * As getResId, with the level name reduced to its number ("Lv3" and "3" both give prefix_3)
     * when it has one.
     */
    public static int getLevelResId(String levelName, String prefix) {
        if (levelName == null) {
            return 0;
        }
        String digits = levelName.replaceAll("\\D", "");
        return getResId(digits.isEmpty() ? levelName : digits, prefix);
    }
}
