/*
 * Stand-in for PagerGridSnapHelper (com.gcssloop.recyclerview:pagerlayoutmanager 1.3.x, not
 * served): with a PagerGridLayoutManager, scrolling stops on a page edge and a fling moves one
 * page.
 */
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).distanceToPageOf(layoutManager.getPosition(targetView));
        }
        return new int[]{0, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
            return ((PagerGridLayoutManager) layoutManager).findTargetSnapPosition(velocity);
        }
        return RecyclerView.NO_POSITION;
    }
}
