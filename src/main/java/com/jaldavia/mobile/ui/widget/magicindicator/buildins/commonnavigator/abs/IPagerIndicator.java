package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The marker drawn under (behind) the titles of a CommonNavigator. The implementation must be a
 * View.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Gives the bounds of every title, index by index, after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
