/*
 * Holds one title's outer rectangle and its content rectangle as plain mutable ints, with helpers
 * for sizes and centres.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.model;

/**
 * Bounds of one title in the title container: the whole view and its content (text).
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }

    public int contentHeight() {
        return contentBottom - contentTop;
    }

    /**
     * Integer halving rounds down: left 10 and right 25 give width 15 and centre 17.
     */
    public int horizontalCenter() {
        return left + width() / 2;
    }

    public int verticalCenter() {
        return top + height() / 2;
    }
}
