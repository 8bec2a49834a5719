package com.jaldavia.mobile.room.avroom.other;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearSmoothScroller;

class ScrollSpeedLinearLayoutManger$1 extends LinearSmoothScroller {
    ScrollSpeedLinearLayoutManger layoutManager;

    protected ScrollSpeedLinearLayoutManger$1() {
        super(null);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        PointF pointF = this.layoutManager.computeScrollVectorForPosition(targetPosition);
        // Logs the vertical direction at error level on every call.
        Log.e("Point", pointF.y + "");
        return pointF;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // LinearSmoothScroller reads this as milliseconds per pixel, so a larger factor scrolls
        // slower; 0.5 moves 1000 px in 500 ms.
        return layoutManager.speedFactor;
    }
}
