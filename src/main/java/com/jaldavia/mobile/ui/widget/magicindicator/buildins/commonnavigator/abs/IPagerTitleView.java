package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator. The implementation must be a View.
 */
public interface IPagerTitleView {

    /**
     * This title became the selected page.
     */
    void onSelected(int index, int totalCount);

    /**
     * This title stopped being the selected page.
     */
    void onDeselected(int index, int totalCount);

    /**
     * While swiping away from this title: leavePercent runs from 0 (still fully selected) to 1
     * (fully left). leftToRight is true when the pager moves towards higher indexes.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * While swiping onto this title: enterPercent runs from 0 (not selected) to 1 (fully
     * selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
