package com.pelridor.xchat_framework.util.util;

import android.content.Context;

/**
 * dp to pixels, rounded to the nearest pixel.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
