/*
 * Holds one content view and passes each pager callback on to an optional listener; when no
 * listener is set, the callbacks do nothing. The content methods turn that view's position inside
 * the frame into the parent's coordinates, so an indicator can fit the content rather than the
 * whole title.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A title made of any content view (for example a layout with a text and an image). How it
 * reacts to selection is left to an OnPagerTitleChangeListener.
 */
public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout as the only child. The layout root keeps its own size; without a
     * gravity of its own it is centred.
     */
    public void setContentView(int layoutId) {
        // Inflating with this frame as parent but not attached turns the root's layout attributes
        // into FrameLayout params, which the null-lp branch below then reuses.
        View child = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        setContentView(child, null);
    }

    public void setContentView(View contentView) {
        setContentView(contentView, null);
    }

    public void setContentView(View contentView, FrameLayout.LayoutParams lp) {
        // Keeps at most one child; a null view just leaves the title empty.
        removeAllViews();
        if (contentView == null) {
            return;
        }
        if (lp == null) {
            ViewGroup.LayoutParams own = contentView.getLayoutParams();
            // Params of any other layout type are not reused; the view then wraps its content.
            lp = own instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) own
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A passed-in lp is changed in place, and a gravity that is already set is kept.
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        addView(contentView, lp);
    }

    public OnPagerTitleChangeListener getOnPagerTitleChangeListener() {
        return onPagerTitleChangeListener;
    }

    /**
     * Each call replaces the earlier listener; null turns the callbacks off.
     */
    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener onPagerTitleChangeListener) {
        this.onPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // With no listener set, selection changes are ignored.
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /** The content view's bounds in the parent's coordinates (the whole title when empty). */
    @Override
    public int getContentLeft() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // Child bounds are relative to this frame. With getLeft() at 100 and a child from 20 to
        // 80, this gives 120 and getContentRight gives 180.
        return child == null ? getLeft() : getLeft() + child.getLeft();
    }

    @Override
    public int getContentTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null ? getTop() : getTop() + child.getTop();
    }

    @Override
    public int getContentRight() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // Adds getLeft(), not getRight(), because the child's right edge is also measured from
        // this frame's left edge.
        return child == null ? getRight() : getLeft() + child.getRight();
    }

    @Override
    public int getContentBottom() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null ? getBottom() : getTop() + child.getBottom();
    }

    /**
     * Told how the title moves between selected and not selected. The percents run from 0 to 1.
     */
    public interface OnPagerTitleChangeListener {

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }
}
