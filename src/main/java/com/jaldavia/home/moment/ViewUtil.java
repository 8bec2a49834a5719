package com.jaldavia.home.moment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the one-digit views that spell out a count, one view per digit, as the topic list and
 * the topic header show the number of moments.
 */
public class ViewUtil {

    /**
     * A small digit for a topic row.
     */
    public static View createDigitView(Context context, int digit) {
        return createDigit(context, digit, 12, Color.parseColor("#999999"), false);
    }

    /**
     * A larger, bold digit for the topic detail header.
     */
    public static View createNumberView(Context context, int digit) {
        return createDigit(context, digit, 16, Color.WHITE, true);
    }

    private static View createDigit(Context context, int digit, int textSizeSp, int color, boolean bold) {
        TextView view = new TextView(context);
        // A digit outside 0..9 (e.g. a negative count) is shown as it is.
        view.setText(String.valueOf(digit));
        view.setTextSize(textSizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
