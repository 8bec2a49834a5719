/*
 * A TextView that stays on one line and scrolls its text as an endless marquee.
 */
package com.jaldavia.mobile.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    /**
     * TextView only animates a marquee while the view is selected or focused, so always reporting
     * selected keeps it running without focus.
     */
    @Override
    public boolean isSelected() {
        return true;
    }

    protected MarqueeTextView() {
        super(null);
    }

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One line that keeps scrolling while the text does not fit.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }
}
