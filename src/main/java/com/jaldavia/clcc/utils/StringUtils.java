/*
 * Reports whether a string is null or has no characters.
 */
package com.jaldavia.clcc.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
