/*
 * Scrolls a horizontal list by itself: startPolling posts a task that moves the list 2 px every 16
 * ms and reposts itself while both flags stay set. A finger press pauses the scrolling, and a
 * release, cancel or outside touch resumes it unless stopPolling ran in between.
 */
package com.jaldavia.home.home.hall.Head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public class AutoPollRecyclerView extends RecyclerView {

    private AutoPollTask pollTask;
    private boolean polling;
    /**
     * Records that polling was asked for, so a touch release can resume it; stopPolling clears it,
     * while a touch-down pause keeps it set.
     */
    private boolean pollRequested;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new AutoPollTask(this);

    }

    public void startPolling() {
        // Removing the queued task first keeps just one in the queue, so repeated calls do not
        // double the scroll rate.
        if (polling) stopPolling();
        pollRequested = true;
        polling = true;
        postDelayed(pollTask, 16);
    }

    public void stopPolling() {
        polling = false;
        pollRequested = false;
        // A tick already queued is dropped; one that runs anyway returns at its flag check.
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (pollRequested) startPolling();
                break;
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    stopPolling();
                    pollRequested = true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;
        private int lastOffset;
        private boolean scrollBackward = false;
        private int stallCount = 0;

        public AutoPollTask(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            // The view is held weakly, so a queued tick does not keep a discarded view reachable,
            // and a collected view ends the loop.
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.polling && recyclerView.pollRequested) {
                int offset = recyclerView.computeHorizontalScrollOffset();
                // Ticks with an unmoved offset are counted, including a first tick at 0, and the
                // count resets only when it passes 2; the third such tick turns scrolling
                // backward, e.g. forward scrolling pinned at offset 300 reverses.
                if (offset == lastOffset) {
                    stallCount++;
                    if (stallCount > 2) {
                        stallCount = 0;
                        scrollBackward = true;
                    }
                }
                lastOffset = offset;
                // At or before the start, the direction is forward again, so the list sweeps back
                // and forth.
                if (offset <= 0) {
                    scrollBackward = false;
                }
                if (scrollBackward) {
                    recyclerView.scrollBy(-2, 0);
                } else {
                    recyclerView.scrollBy(2, 0);
                }
                recyclerView.postDelayed(recyclerView.pollTask, 16);
            }
        }
    }
}
