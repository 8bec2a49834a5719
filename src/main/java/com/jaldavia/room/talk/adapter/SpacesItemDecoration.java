/*
 * Adds fixed pixel spacing around each row of a list laid out by a LinearLayoutManager. Vertical
 * and horizontal orientations set the edges differently, and the last item in either case also
 * gets the closing gap.
 */
package com.jaldavia.room.talk.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description 分割线
 * <p>
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int sideSpace;
    private int verticalSpace;

    public SpacesItemDecoration(int sideSpace, int verticalSpace) {
        this.sideSpace = sideSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // With no layout manager attached, the offsets are left as passed in.
        if (null == layoutManager) {
            return;
        }

        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // Inner rows get only a top gap, so two rows are one verticalSpace apart, and the last
            // row also gets a bottom gap; e.g. three rows with 8px get 8 above each and 8 below
            // the third.
            if (parent.getChildAdapterPosition(view) == (layoutManager.getItemCount() - 1)) {
                outRect.bottom = verticalSpace;
            }
            outRect.top = verticalSpace;
            outRect.right = sideSpace;
            outRect.left = sideSpace;
        } else {
            // This is the horizontal mirror: every item gets a left gap and only the last one also
            // gets a gap on its right.
            if (parent.getChildAdapterPosition(view) == (layoutManager.getItemCount() - 1)) {
                outRect.right = sideSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = sideSpace;
            outRect.bottom = verticalSpace;
        }
    }
}
