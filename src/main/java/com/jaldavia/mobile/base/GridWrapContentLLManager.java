/*
 * A GridLayoutManager whose constructors pass straight through. Only layout and animation differ:
 * a failing layout pass is caught, and predictive animations are turned off.
 */
package com.jaldavia.mobile.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.log.L;

/**
 * The grid form of WrapContentLLManager: a layout pass that hits RecyclerView's "Inconsistency
 * detected" crash is logged and skipped instead of taking the app down.
 */
public class GridWrapContentLLManager extends GridLayoutManager {
    private static final String TAG = "GridWrapContentLLManager";

    public GridWrapContentLLManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridWrapContentLLManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridWrapContentLLManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only the message is logged and the exception is not rethrown. Any other exception
            // type still propagates.
            L.error(TAG, "onLayoutChildren: %s", e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView runs no predictive pre-layout pass for item animations.
        return false;
    }
}
