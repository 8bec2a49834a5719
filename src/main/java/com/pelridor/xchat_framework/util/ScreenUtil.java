package com.pelridor.xchat_framework.util;

import android.content.res.Resources;

/**
 * Screen measures from the system display, needing no context.
 */
public class ScreenUtil {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
