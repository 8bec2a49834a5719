package com.jaldavia.mobile.utils;

import java.util.Locale;

/**
 * Short counts for likes and comments.
 */
public class NumberUtils {

    /**
     * Below 10,000 the plain number; from there in units of ten thousand with one decimal:
     * 12,345 gives "1.2w", 20,000 gives "2w".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return trimZero(String.format(Locale.US, "%.1f", count / 10000.0)) + "w";
    }

    private static String trimZero(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
