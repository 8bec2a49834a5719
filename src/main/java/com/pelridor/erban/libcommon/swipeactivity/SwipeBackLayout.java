/*
 * Wraps an activity's decor child and drags it right from the left edge with ViewDragHelper.
 * Touches reach the helper only once attachToActivity has set contentView. DragCallback clamps the
 * content and records contentLeft and scrollPercent, which onLayout, drawChild and the finish
 * check read. A release or scrollToFinishActivity settles the content back to 0 or past the width,
 * and computeScroll advances that settle.
 */
package com.pelridor.erban.libcommon.swipeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's whole window content (attachToActivity) and lets the user drag it to the
 * right from the left edge. Let go past a third of the width (or flung to the right) it slides
 * out and the activity finishes; otherwise it slides back. The uncovered part is dimmed.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Edge the drag starts from. */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /** Drag states reported to onScrollStateChange. */
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    /**
     * Share of the width that decides a slow release and fires onScrollOverThreshold: 324 px of
     * 1080.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * Closing slides to the width plus this, so scrollPercent passes 1 and the finish check fires:
     * 1090 of 1080 is about 1.009.
     */
    private static final int OVERSCROLL_DISTANCE = 10;
    /**
     * Dp per second; 188 makes it 1100 px/s at density 2.75.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * Alpha 0x99 (153 of 255), which drawChild fades as the content leaves.
     */
    private static final int SCRIM_COLOR = 0x99000000;

    /**
     * Told about the drag: its state, a touch on the edge, and passing the close threshold.
     */
    public interface SwipeListener {
        /**
         * @param state         STATE_IDLE, STATE_DRAGGING or STATE_SETTLING
         * @param scrollPercent how far the content is out, 0 to 1
         */
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        /**
         * The content was dragged past the threshold at which letting go closes the activity.
         */
        void onScrollOverThreshold();
    }

    private final ViewDragHelper dragHelper;
    /**
     * Notifications loop over a copy, so a listener may add listeners from its own callback.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    /**
     * Null until attachToActivity succeeds; while it is null, touches are ignored.
     */
    private View contentView;
    private boolean enable = true;
    /**
     * Reapplied in onLayout so that a relayout mid-drag keeps the content where it is.
     */
    private int contentLeft;
    private float scrollPercent;
    /**
     * Limits onScrollOverThreshold to one call per crossing; it is cleared on capture and when the
     * content goes back below the threshold.
     */
    private boolean overThresholdTold;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        // ViewDragHelper reports slower releases as velocity 0, so onViewReleased then decides by
        // position.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * getResources().getDisplayMetrics().density);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves the activity's window content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A second call finds this layout as the decor child and stops, so nothing is wrapped
        // twice.
        if (decorChild == null || decorChild == this) {
            return;
        }
        if (decorChild.getBackground() == null && background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The child must leave the decor first, because a view that has a parent cannot be added
        // again.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is fully out.
     */
    public void scrollToFinishActivity() {
        // Not attached: nothing can slide, so the activity finishes at once.
        if (contentView == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onEdgeTouch(EDGE_LEFT);
        }
        // The slide's positions reach onViewPositionChanged, which finishes the activity once
        // scrollPercent reaches 1.
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth() + OVERSCROLL_DISTANCE, 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper can lose track of a pointer in multi-touch; ignore that event
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // At 0 the normal layout is already right; otherwise super.onLayout has just put the
        // content back in its normal place.
        if (contentView != null && contentLeft != 0) {
            contentView.layout(contentLeft, contentView.getTop(),
                    contentLeft + contentView.getMeasuredWidth(), contentView.getBottom());
        }
    }

    @Override
    public void computeScroll() {
        // Moves a settle one frame on and asks for another frame until it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && contentLeft > 0 && dragHelper.getViewDragState() != STATE_IDLE) {
            // 153 times the share still covered: at scrollPercent 0.5 the alpha is 76.
            int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xff) * (1 - scrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor((alpha << 24) | (SCRIM_COLOR & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            boolean edgeTouched = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            // Captures only the content, and only with a pointer that went down on the left edge.
            if (child != contentView || !edgeTouched) {
                return false;
            }
            overThresholdTold = false;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onEdgeTouch(EDGE_LEFT);
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return child == contentView ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // A drag to -50 stays at 0; a drag to 1200 on a 1080 px view stops at 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Before measurement the width is 0, and the percent is 0 rather than a division by
            // zero.
            scrollPercent = changedView.getWidth() == 0 ? 0 : Math.abs((float) left / changedView.getWidth());
            invalidate();
            if (scrollPercent < SCROLL_THRESHOLD) {
                overThresholdTold = false;
            } else if (!overThresholdTold && dragHelper.getViewDragState() == STATE_DRAGGING) {
                overThresholdTold = true;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onScrollOverThreshold();
                }
            }
            // isFinishing stops later frames of the settle from finishing again; the zero
            // transition leaves no exit animation.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Rightward velocity closes and leftward velocity returns; with no velocity the
            // position decides. Released at 400 of 1080 px (0.37) it closes, and at exactly 0.3 it
            // returns.
            boolean close = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD);
            int left = close ? releasedChild.getWidth() + OVERSCROLL_DISTANCE : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // After a close settles, the percent passed here is above 1.
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
