/*
 * Null-tolerant text helpers: emptiness checks on any CharSequence, and building a String from
 * bytes.
 */
package com.pelridor.xchat_framework.util.util;

import java.nio.charset.Charset;

/**
 * Text checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static String newString(byte[] bytes, Charset charset) {
        // Null bytes give null instead of throwing, but a null charset still throws.
        return bytes == null ? null : new String(bytes, charset);
    }
}
