package com.pelridor.erban.libcommon.swipeactivity;

/**
 * An activity that can be closed by swiping it away to the right.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the activity out to the right and finishes it.
     */
    void scrollToFinishActivity();
}
