package com.jaldavia.mobile.ui.widget.magicindicator.buildins;

import android.content.Context;

/**
 * Size helpers for the indicator code.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * dp to whole pixels, rounded to nearest. For example 4 dp at density 3.0 gives 12.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
