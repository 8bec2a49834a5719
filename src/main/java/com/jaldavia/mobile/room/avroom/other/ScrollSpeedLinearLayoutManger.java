package com.jaldavia.mobile.room.avroom.other;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    float speedFactor;

    protected ScrollSpeedLinearLayoutManger() {
        super(null);
    }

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
        lastPosition = position;
    }
}
