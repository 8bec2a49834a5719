/*
 * Builds its one button in code, with no layout file: a square image placed at the start edge and
 * centred vertically. The bar is at least as tall as the button. Clicks, icon and visibility go
 * straight to that image.
 */
package com.jaldavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Slim bar with one icon button at its left (the login screen's back button).
 */
public class BellsBar extends FrameLayout {

    private final ImageView leftIcon;

    public BellsBar(Context context) {
        this(context, null);
    }

    public BellsBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BellsBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are in dp so the button has the same physical size on any screen; at density 2.0,
        // for example, 44dp becomes 88 px.
        int size = dp(44);
        int padding = dp(12);
        leftIcon = new ImageView(context);
        leftIcon.setPadding(padding, padding, padding, padding);
        leftIcon.setImageResource(R.drawable.ui_toolbar_back);
        addView(leftIcon, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        setMinimumHeight(size);
    }

    private int dp(float value) {
        // The cast drops the fraction: 12dp at density 1.33 gives 15.96, which becomes 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftIcon(@DrawableRes int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setLeftVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
    }
}
