package com.jaldavia.mobile.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.log.L;

/**
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash, which comes
 * when an adapter's data changes without the matching notify call. The failed layout pass is
 * logged and skipped; the next notify lays the list out again.
 */
public class WrapContentLLManager extends LinearLayoutManager {
    private static final String TAG = "WrapContentLLManager";

    public WrapContentLLManager(Context context) {
        super(context);
    }

    public WrapContentLLManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLLManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            L.error(TAG, "onLayoutChildren: %s", e.getMessage());
        }
    }

    /**
     * Predictive animations read positions the adapter may no longer have, so they are off.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
