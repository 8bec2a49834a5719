package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls sideways when it does not fit: the marquee text of the search
 * page (com.jaldavia.mobile.ui.search.MarqueeTextView), usable in layouts.
 */
public class MarqueeTextView extends com.jaldavia.mobile.ui.search.MarqueeTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
