/*
 * A LinearLayout that fills itself from the ly_reminder_view layout. All three constructors lead
 * to the three-argument one, with null attributes and style 0 by default, which inflates that
 * layout into this view.
 */
package com.jaldavia.mobile.ui.me.withdraw.wideget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;

public class ReminderView extends LinearLayout {
    public ReminderView(Context context) {
        this(context, null);
    }

    public ReminderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReminderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.ly_reminder_view, this);
    }
}
