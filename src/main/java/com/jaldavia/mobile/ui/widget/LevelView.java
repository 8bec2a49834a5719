/*
 * Builds two rounded label badges in code and lays them out in a row, the wealth badge first and
 * the charm badge 4 dp to its right. The badges start hidden, so nothing shows until setExperLevel
 * or setCharmLevel gets a positive level. Each setter works only on its own badge, so the two can
 * be called in any order or repeated.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A user's two level badges side by side: the wealth (experience) level and the charm level. A
 * level of 0 or less hides its badge. The wealth badge uses the drawable lv&lt;level&gt; when the
 * app has one, and a gold "Lv.N" label otherwise; the charm badge is a pink label.
 */
public class LevelView extends LinearLayout {
    private final TextView experView;
    private final TextView charmView;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Both badges share one style from badge() and differ only in the background colour passed
        // in.
        experView = badge(0xFFF5A623);
        charmView = badge(0xFFFF6FA5);
        LayoutParams charmParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        charmParams.leftMargin = dp(4);
        addView(experView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(charmView, charmParams);
    }

    /**
     * The wealth (experience) level.
     */
    public void setExperLevel(int level) {
        if (level <= 0) {
            experView.setVisibility(GONE);
            return;
        }
        experView.setVisibility(VISIBLE);
        // getIdentifier returns 0 when no drawable has that name; for example, level 3 looks up
        // "lv3".
        int resId = getResources().getIdentifier("lv" + level, "drawable", getContext().getPackageName());
        if (resId != 0) {
            // The label is cleared so the level drawable shows alone and no leftover "Lv.N" text
            // covers it.
            experView.setText(null);
            experView.setBackgroundResource(resId);
        } else {
            experView.setText("Lv." + level);
            // The rounded background is set again because an earlier call may have replaced it
            // with a level drawable.
            experView.setBackground(round(0xFFF5A623));
        }
    }

    public void setCharmLevel(int level) {
        if (level <= 0) {
            charmView.setVisibility(GONE);
            return;
        }
        charmView.setVisibility(VISIBLE);
        charmView.setText("魅" + level);
    }

    private TextView badge(int color) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(dp(5), dp(1), dp(5), dp(1));
        view.setBackground(round(color));
        view.setVisibility(GONE);
        return view;
    }

    /**
     * Each call makes a new drawable with 8 dp corners, so the two badges never share one
     * background.
     */
    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * Rounds to the nearest pixel; for example, 4 dp at density 2.75 is 11.0 + 0.5, which
     * truncates to 11 px.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
