/*
 * LinearLayoutManager whose smoothScrollToPosition reuses one LinearSmoothScroller across calls,
 * jumping to the previous target first when that scroll is still running. The nested
 * SpeedSmoothScroller takes its speed per pixel from the manager's speedFactor and asks the
 * manager for the scroll direction. smoothScrollToPosition itself uses a plain
 * LinearSmoothScroller, so speedFactor affects only SpeedSmoothScroller instances.
 */
package com.jaldavia.mobile.room.avroom.other;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Milliseconds per pixel for SpeedSmoothScroller; 0.5 makes a 1000-pixel scroll take 500 ms.
     */
    float speedFactor;

    protected ScrollSpeedLinearLayoutManger() {
        super(null);
    }

    /**
     * Target of the last smooth scroll; holds the int default 0 before the first call.
     */
    private int lastPosition;
    private LinearSmoothScroller scroller;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // If a previous smooth scroll is still running, jump to its target first so the new scroll
        // starts from where the old one would end. -1 means no earlier target; scroller is
        // created on first use.
        if (scroller == null) {
            scroller = new LinearSmoothScroller(recyclerView.getContext());
        }
        if (scroller.isRunning()) {
            if (lastPosition != -1) {
                scrollToPosition(lastPosition);
            }
        }
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
        // Recorded after starting, so the next call can jump here if this scroll is still running.
        lastPosition = position;
    }

    static class SpeedSmoothScroller extends LinearSmoothScroller {
        ScrollSpeedLinearLayoutManger layoutManager;

        protected SpeedSmoothScroller(Context context, ScrollSpeedLinearLayoutManger layoutManager) {
            super(context);
            this.layoutManager = layoutManager;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction comes from the manager, and the y component is logged on each call.
            PointF pointF = this.layoutManager.computeScrollVectorForPosition(targetPosition);
            Log.e("Point", pointF.y + "");
            return pointF;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return layoutManager.speedFactor;
        }
    }
}
