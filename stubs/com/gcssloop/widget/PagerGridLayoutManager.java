/*
 * Stand-in for PagerGridLayoutManager (com.gcssloop.recyclerview:pagerlayoutmanager 1.3.x, not
 * served): a RecyclerView.LayoutManager that lays items out page by page, each page a rows x cols
 * grid filling the RecyclerView, pages side by side (HORIZONTAL) or one below the other
 * (VERTICAL). Only the items on screen are attached. The PageListener hears the page count and
 * the page shown once scrolling stops. PagerGridSnapHelper makes it stop on page edges.
 */
package com.gcssloop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out page by page as rows x cols grids sized to the RecyclerView, attaching only
 * on-screen items, and reports the page count after layout and the nearest page after layout or
 * when scrolling goes idle; the library's manager also offers page-turning calls such as prePage,
 * nextPage and scrollToPage, which this stub lacks.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int cols;
    private final int perPage;
    private final int orientation;
    /** Scroll position along the paging axis, in pixels. */
    private int offset;
    private int pendingPage = -1;
    private int lastPageCount = -1;
    private int lastPage = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int cols, int orientation) {
        this.rows = Math.max(1, rows);
        this.cols = Math.max(1, cols);
        this.perPage = this.rows * this.cols;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        if (state.getItemCount() == 0 || pageSize() <= 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
        } else {
            if (pendingPage >= 0) {
                offset = pendingPage * pageSize();
                pendingPage = -1;
            }
            offset = Math.max(0, Math.min(offset, maxOffset()));
            fill(recycler);
        }
        int pageCount = getPageCount();
        if (pageCount != lastPageCount) {
            lastPageCount = pageCount;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pageCount);
            }
        }
        notifyPageSelect();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageSelect();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPage = position / perPage;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] d = distanceToPageOf(getPosition(targetView));
                int time = calculateTimeForDeceleration(Math.max(Math.abs(d[0]), Math.abs(d[1])));
                if (time > 0) {
                    action.update(d[0], d[1], time, mDecelerateInterpolator);
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int direction = Integer.signum((targetPosition / perPage) * pageSize() - offset);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageSize();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getPageCount() * pageSize();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return pageSize();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getPageCount() * pageSize();
    }

    public int getPageCount() {
        return (getItemCount() + perPage - 1) / perPage;
    }

    /** The page nearest to the current scroll position. */
    public int getCurrentPage() {
        int size = pageSize();
        return size > 0 ? Math.round((float) offset / size) : 0;
    }

    /** The scroll (dx, dy) that brings the page holding position to the screen's edge. */
    int[] distanceToPageOf(int position) {
        int d = (position / perPage) * pageSize() - offset;
        return orientation == HORIZONTAL ? new int[]{d, 0} : new int[]{0, d};
    }

    /** An attached item of the nearest page, or null. */
    View findSnapView() {
        int page = getCurrentPage();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) / perPage == page) {
                return child;
            }
        }
        return null;
    }

    /** The first position of the page a fling with this velocity ends on. */
    int findTargetSnapPosition(int velocity) {
        int size = pageSize();
        if (size <= 0 || getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = offset / size + (velocity > 0 ? 1 : 0);
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        return page * perPage;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        List<RecyclerView.ViewHolder> unused = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : unused) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    /** Attaches and places the items that are (partly) on screen at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int pageHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int itemWidth = pageWidth / cols;
        int itemHeight = pageHeight / rows;
        int size = pageSize();
        int firstPage = offset / size;
        int end = Math.min(getItemCount(), ((offset + size - 1) / size + 1) * perPage);
        boolean horizontal = orientation == HORIZONTAL;
        Rect insets = new Rect();
        for (int position = firstPage * perPage; position < end; position++) {
            int page = position / perPage;
            int index = position % perPage;
            int left = getPaddingLeft() + (index % cols) * itemWidth + (horizontal ? page * pageWidth - offset : 0);
            int top = getPaddingTop() + (index / cols) * itemHeight + (horizontal ? 0 : page * pageHeight - offset);
            boolean onScreen = horizontal
                    ? left + itemWidth > getPaddingLeft() && left < getWidth() - getPaddingRight()
                    : top + itemHeight > getPaddingTop() && top < getHeight() - getPaddingBottom();
            if (!onScreen) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = itemWidth - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            int height = itemHeight - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
        }
    }

    private int pageSize() {
        return orientation == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxOffset() {
        return Math.max(0, (getPageCount() - 1) * pageSize());
    }

    private void notifyPageSelect() {
        int page = getItemCount() == 0 ? -1 : getCurrentPage();
        if (page != lastPage) {
            lastPage = page;
            if (pageListener != null && page >= 0) {
                pageListener.onPageSelect(page);
            }
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
