/*
 * Converts between word lists and space-separated strings, so splitWords gives back the words that
 * joinWords joined.
 */
package com.jaldavia.clcc.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonUtils {

    /**
     * Appends a space after every word, the last one included: ["a","b"] gives "a b ". A null list
     * gives an empty string.
     */
    public static String joinWords(List<String> words) {
        StringBuilder sb = new StringBuilder();
        if (words == null) {
            return sb.toString();
        }
        for (String s : words) {
            sb.append(s);
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Splits on single spaces. String.split drops trailing empty strings, so "a b " gives [a, b],
     * but "a  b" gives [a, , b]. Null or empty input yields an empty list.
     */
    public static List<String> splitWords(String words) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(words)) {
            result.addAll(Arrays.asList(words.split(" ")));
        }
        return result;
    }
}
