// Stand-in for SmartRefreshLayout 1.1.0 (not served): a footer, shown below the content while it
// is pulled up and while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshFooter {

    @NonNull
    View getView();

    /** Loading starts; height is the footer's height. */
    default void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Loading ends; returns the delay in ms the footer wants before it is closed. */
    default int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    /** Shows whether all data is loaded; returns whether the footer shows that state. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
