/*
 * Converts dp to pixels by multiplying by the display density and rounding; dp2px, dpToPx and
 * dipToPx all go through dip2px.
 */
package com.dalvenix.core.util;

import android.content.Context;

/**
 * dp to pixel conversions, rounded to the nearest pixel, and the screen size.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values half up: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
