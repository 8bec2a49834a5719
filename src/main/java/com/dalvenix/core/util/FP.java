package com.dalvenix.core.util;

/**
 * Small checks on values.
 */
public class FP {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
