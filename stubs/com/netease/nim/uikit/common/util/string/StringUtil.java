// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.util.string.StringUtil): string helpers.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Number of characters in the text (0 for null), as counted against the input length limit. */
    public static int counterChars(String str) {
        return str == null ? 0 : str.length();
    }
}
