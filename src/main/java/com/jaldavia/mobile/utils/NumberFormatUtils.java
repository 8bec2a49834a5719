package com.jaldavia.mobile.utils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Ranking values (the distance to the rank above).
 */
public class NumberFormatUtils {

    /**
     * The whole number with thousands separators: 1234567 gives "1,234,567".
     */
    public static String format(double value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /**
     * Below 10,000 the whole number; from there in units of ten thousand with up to two
     * decimals: 123,456 gives "12.35万".
     */
    public static String formatNumber(double value) {
        if (Math.abs(value) < 10000) {
            return String.valueOf((long) value);
        }
        String number = String.format(Locale.US, "%.2f", value / 10000.0);
        // Drop trailing zeros: "3.50" -> "3.5", "3.00" -> "3".
        number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        return number + "万";
    }
}
