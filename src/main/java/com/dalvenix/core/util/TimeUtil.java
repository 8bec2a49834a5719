package com.dalvenix.core.util;

import java.util.Locale;

/**
 * Time texts.
 */
public class TimeUtil {

    /**
     * A play position or length in milliseconds as "mm:ss"; minutes go past 59 rather than into
     * hours.
     */
    public static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
