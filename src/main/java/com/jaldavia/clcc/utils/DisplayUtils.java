package com.jaldavia.clcc.utils;

import android.content.Context;

/**
 * Screen-unit conversions for the liveness screens.
 */
public class DisplayUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
