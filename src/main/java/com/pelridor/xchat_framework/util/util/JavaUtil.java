/*
 * Offers one int parser and one long parser; parseInteger, parseNumber, str2long and toLong are
 * other names for them.
 */
package com.pelridor.xchat_framework.util.util;

/**
 * Number parsing that never throws: null, empty or non-numeric text gives 0.
 */
public class JavaUtil {

    public static int parseInt(String text) {
        try {
            // Spaces are trimmed first, so " 42 " gives 42. Null text throws on trim and is
            // caught, as is out-of-range text such as "3000000000", and both give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInteger(String text) {
        return parseInt(text);
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseNumber(String text) {
        return parseLong(text);
    }

    public static long str2long(String text) {
        return parseLong(text);
    }

    public static long toLong(String text) {
        return parseLong(text);
    }
}
