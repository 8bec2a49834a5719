package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldavia.ui.BaseToolBar;

/**
 * The screens' default title bar: a BaseToolBar (back button, title, right buttons), whose back
 * button finishes the activity unless a back listener is set.
 */
public class DefaultToolBar extends BaseToolBar {

    public DefaultToolBar(Context context) {
        super(context);
    }

    public DefaultToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
