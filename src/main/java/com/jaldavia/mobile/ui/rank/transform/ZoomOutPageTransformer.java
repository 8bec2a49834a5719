/*
 * Shrinks ViewPager pages as they move away from the centre. The current page shows at full size,
 * its neighbours scale down linearly toward the 0.8 minimum, and they shift slightly toward the
 * centre.
 */
package com.jaldavia.mobile.ui.rank.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 缩放ViewPager页面
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond either neighbour stay at the minimum scale of 0.8.
        if (position >  1 || position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // The factor runs linearly from 1 at the centre to 0.8 at one page away. For example,
            // position 0.5 gives 0.8 + 0.5 × 0.2 = 0.9.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        }
    }

    //设置最小缩放比例
    private static final float MIN_SCALE = 0.8f;

}
