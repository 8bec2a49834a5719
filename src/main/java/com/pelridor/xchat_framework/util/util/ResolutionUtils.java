/*
 * Both sizes come from the display metrics of the context's resources, so no window or view is
 * needed.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;

/**
 * The screen size in pixels.
 */
public class ResolutionUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
