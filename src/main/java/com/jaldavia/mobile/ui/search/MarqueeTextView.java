package com.jaldavia.mobile.ui.search;

import android.annotation.SuppressLint;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    @Override
    public boolean isSelected() {
        return true;
    }

    protected MarqueeTextView() {
        super(null);
    }
}
