package com.dalvenix.core.util;

import android.app.Activity;

import com.pelridor.xchat_framework.util.StatusBarUtil;

/**
 * The status bar style every screen gets.
 */
public class BaseStatusBarUtil {

    /**
     * Asks for dark status bar icons. Returns 0 when no way to darken them was found, so the
     * caller can put a background behind the light icons instead.
     */
    public static int applyStatusBarStyle(Activity activity) {
        return StatusBarUtil.applyStatusBarDarkMode(activity);
    }
}
