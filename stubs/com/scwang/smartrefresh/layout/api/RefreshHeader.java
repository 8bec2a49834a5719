// Stand-in for SmartRefreshLayout 1.1.0 (not served): a header, shown above the content while it
// is pulled down and while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshHeader {

    @NonNull
    View getView();

    /** Refreshing starts; height is the header's height. */
    default void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Refreshing ends; returns the delay in ms the header wants before it is closed. */
    default int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
