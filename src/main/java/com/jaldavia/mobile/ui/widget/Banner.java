package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * The app's picture carousel: a RollPagerView (its ViewPager, page-dot hint view, auto play with
 * setPlayDelay and page-turn speed with setAnimationDurtion), fed by the banner adapters.
 */
public class Banner extends RollPagerView {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
