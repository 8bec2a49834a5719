/*
 * Two kinds of state meet here: the six view fields, found once in the constructor, and five
 * listener fields that the setters write and the click handlers read when a click comes. The
 * constructor first finds the views, because the attribute handling after it writes into them
 * through setTitle, setRightBtnImage and setRightBtnTitle. Listeners can be set at any time after
 * construction.
 */
package com.jaldavia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * Title bar of the screens: a left image button (back), a centred title, a right image button and
 * a right text button, a bottom line, and above them an optional status-bar strip. The left
 * button calls the back listener, else the left-image listener, else finishes the activity. The
 * right buttons call their own listener, else the one given to setOnRightBtnClickListener.
 * Layout attributes (res/values/attrs_ui.xml): btTitle, btTitleColor, btLeftImage, btShowLeft,
 * btRightImage, btRightText, btRightTextColor, btShowLine, btShowStatusBar.
 */
public class BaseToolBar extends LinearLayout {

    /**
     * Left image button clicked.
     */
    public interface OnLeftImgBtnClickListener {
        void onLeftBtnImgClickListener();
    }

    /**
     * Right image button clicked.
     */
    public interface OnRightImgBtnClickListener {
        void onRightImgBtnClickListener();
    }

    /**
     * Right text button clicked.
     */
    public interface OnRightTitleClickListener {
        void onRightTitleClick();
    }

    private View statusBar;
    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRightTitle;
    private View line;

    private View.OnClickListener onBackBtnListener;
    private OnLeftImgBtnClickListener onLeftImgBtnClickListener;
    private OnRightImgBtnClickListener onRightImgBtnClickListener;
    private OnRightTitleClickListener onRightTitleClickListener;
    private View.OnClickListener onRightBtnClickListener;

    public BaseToolBar(Context context) {
        this(context, null);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's views become children of this bar, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.ui_base_tool_bar, this, true);
        statusBar = findViewById(R.id.ui_toolbar_status_bar);
        ivLeft = findViewById(R.id.ui_toolbar_iv_left);
        tvTitle = findViewById(R.id.ui_toolbar_tv_title);
        ivRight = findViewById(R.id.ui_toolbar_iv_right);
        tvRightTitle = findViewById(R.id.ui_toolbar_tv_right);
        line = findViewById(R.id.ui_toolbar_line);

        // attrs is null when the one-argument constructor is used; every attribute then reads as
        // unset and the defaults below apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar, defStyleAttr, 0);
        try {
            // getString gives null when btTitle is unset, so the title is set to empty text.
            setTitle(a.getString(R.styleable.BaseToolBar_btTitle));
            // The hasValue check keeps the layout's own colour when the attribute is absent;
            // without it, getColor's fallback of 0 would make the title transparent.
            if (a.hasValue(R.styleable.BaseToolBar_btTitleColor)) {
                tvTitle.setTextColor(a.getColor(R.styleable.BaseToolBar_btTitleColor, 0));
            }
            // 0 means no resource was given, so the image from the layout stays.
            int leftImage = a.getResourceId(R.styleable.BaseToolBar_btLeftImage, 0);
            if (leftImage != 0) {
                ivLeft.setImageResource(leftImage);
            }
            // The left button shows by default; btShowLeft false uses GONE, so the button takes no
            // space.
            ivLeft.setVisibility(a.getBoolean(R.styleable.BaseToolBar_btShowLeft, true) ? VISIBLE : GONE);
            // The right image button is made visible only when an image is given; otherwise it
            // keeps the layout's visibility.
            int rightImage = a.getResourceId(R.styleable.BaseToolBar_btRightImage, 0);
            if (rightImage != 0) {
                setRightBtnImage(rightImage);
                ivRight.setVisibility(VISIBLE);
            }
            // Only a missing btRightText is skipped; an empty string still makes the text button
            // visible.
            String rightText = a.getString(R.styleable.BaseToolBar_btRightText);
            if (rightText != null) {
                setRightBtnTitle(rightText);
                tvRightTitle.setVisibility(VISIBLE);
            }
            if (a.hasValue(R.styleable.BaseToolBar_btRightTextColor)) {
                tvRightTitle.setTextColor(a.getColor(R.styleable.BaseToolBar_btRightTextColor, 0));
            }
            // The line shows by default, and the status-bar strip is hidden by default.
            line.setVisibility(a.getBoolean(R.styleable.BaseToolBar_btShowLine, true) ? VISIBLE : GONE);
            statusBar.setVisibility(a.getBoolean(R.styleable.BaseToolBar_btShowStatusBar, false) ? VISIBLE : GONE);
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            a.recycle();
        }

        ivLeft.setOnClickListener(this::onLeftClick);
        // The button's own listener wins over the shared right listener; with neither set, a click
        // does nothing.
        ivRight.setOnClickListener(v -> {
            if (onRightImgBtnClickListener != null) {
                onRightImgBtnClickListener.onRightImgBtnClickListener();
            } else if (onRightBtnClickListener != null) {
                onRightBtnClickListener.onClick(v);
            }
        });
        tvRightTitle.setOnClickListener(v -> {
            if (onRightTitleClickListener != null) {
                onRightTitleClickListener.onRightTitleClick();
            } else if (onRightBtnClickListener != null) {
                onRightBtnClickListener.onClick(v);
            }
        });
    }

    /**
     * Only one handler runs: with both a back listener and a left-image listener set, only the
     * back listener is called.
     */
    private void onLeftClick(View v) {
        if (onBackBtnListener != null) {
            onBackBtnListener.onClick(v);
        } else if (onLeftImgBtnClickListener != null) {
            onLeftImgBtnClickListener.onLeftBtnImgClickListener();
        } else {
            // If no Activity is found in the context chain, the click does nothing.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * A view's context can be a wrapper around the activity, so the chain of base contexts is
     * walked. Activity is itself a ContextWrapper, so it is checked inside the loop. The walk
     * stops at the first context that is not a wrapper and returns null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setLeftImgRes(@DrawableRes int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setStatusBarBackgroundColor(@ColorInt int color) {
        statusBar.setBackgroundColor(color);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setLineVisibility(int visibility) {
        line.setVisibility(visibility);
    }

    /**
     * Exposes the right text view for changes the setters here do not cover.
     */
    public TextView getTvRightTitle() {
        return tvRightTitle;
    }

    public void setRightBtnTitle(String title) {
        tvRightTitle.setText(title);
    }

    public void setRightBtnTitleColor(@ColorInt int color) {
        tvRightTitle.setTextColor(color);
    }

    /**
     * Size in sp.
     */
    public void setRightBtnTitleSize(float size) {
        // Using sp makes the text follow the user's font-size setting.
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightTitleBtnVisibility(int visibility) {
        tvRightTitle.setVisibility(visibility);
    }

    public void setRightBtnImage(@DrawableRes int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRightImageBtnVisibility(int visibility) {
        ivRight.setVisibility(visibility);
    }

    public void setOnBackBtnListener(View.OnClickListener listener) {
        this.onBackBtnListener = listener;
    }

    public void setOnLeftImgBtnClickListener(OnLeftImgBtnClickListener listener) {
        this.onLeftImgBtnClickListener = listener;
    }

    public void setOnRightImgBtnClickListener(OnRightImgBtnClickListener listener) {
        this.onRightImgBtnClickListener = listener;
    }

    public void setOnRightTitleClickListener(OnRightTitleClickListener listener) {
        this.onRightTitleClickListener = listener;
    }

    /**
     * Listener for both right buttons, used where the button has no listener of its own.
     */
    public void setOnRightBtnClickListener(View.OnClickListener listener) {
        // Receives the clicked view, so one listener can tell the image button from the text
        // button.
        this.onRightBtnClickListener = listener;
    }
}
