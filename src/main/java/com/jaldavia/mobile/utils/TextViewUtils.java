package com.jaldavia.mobile.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Building coloured texts.
 */
public class TextViewUtils {

    /**
     * Appends text to builder in color ("#RRGGBB" or "#AARRGGBB"); null or empty text adds
     * nothing, and a colour that does not parse leaves the text uncoloured.
     */
    public static void appendColorText(SpannableStringBuilder builder, String text, String color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        try {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalArgumentException | NullPointerException e) {
            // keep the text uncoloured
        }
    }
}
