/*
 * A pager tab title that grows to full size while its page comes in, shrinks while it goes out,
 * and turns bold when selected.
 */
package com.jaldavia.home.home.hall;

import android.content.Context;

public class HomeHallPagerTitleView extends HallSimplePagerTitleView {

    /**
     * Smallest scale a title reaches; a new value from setMinScale applies from the next
     * transition.
     */
    private float minScale = 0.875f;

    public HomeHallPagerTitleView(Context context,float size, float startTextSize, float DESTTextSize) {
        super(context,size,startTextSize,DESTTextSize);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale rises from minScale to 1 with enterPercent, e.g. 0.875 + 0.125 × 0.5 = 0.9375
        // halfway.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The reverse of onEnter: 1 as leaving starts and minScale at leavePercent 1.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }


}
