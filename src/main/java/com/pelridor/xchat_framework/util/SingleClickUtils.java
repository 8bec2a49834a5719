/*
 * Debounces taps by remembering the last accepted click's time and view id in static fields shared
 * across the whole app. A click counts as fast only on the same view id within the interval; a
 * different view always passes and resets the record.
 */
package com.pelridor.xchat_framework.util;

import android.view.View;

import com.dalvenix.core.log.L;

public class SingleClickUtils {

    private static long lastClickTime = 0;

    private static int lastViewId;

    public static boolean isFastClick(View v) {
        // Default window is 1000 ms.
        return isFastClick(v, 1000);
    }

    public static boolean isFastClick(View v, long interval) {

        int vId = v.getId();
        long now = System.currentTimeMillis();
        // The absolute value keeps a clock moved backwards from producing a negative gap.
        long space = Math.abs(now - lastClickTime);

        // Every call is logged at error level.
        L.error("SingleClickUtils", now + "-" + lastClickTime + "=" + space + "\n" + vId + "      " + lastViewId);

        // Example: view A accepted at 1000 ms, tapped at 1500 ms: gap 500 < 1000 gives true. The
        // stored time is left alone, so the window counts from the accepted click; a tap at 2100
        // ms passes.
        if (space < interval && vId == lastViewId) {
            return true;
        }
        lastClickTime = now;
        lastViewId = vId;
        return false;
    }
}
