package com.jaldavia.mobile.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page listener for those that only care which page got selected.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
