/*
 * Builds a row of tab titles and an indicator from a CommonNavigatorAdapter and keeps them in step
 * with pager events. build() recreates every view and resets the per-title state. The next
 * onLayout measures each title into PositionData, hands the list to the indicator, and snaps the
 * indicator and the scroll to currentIndex. After that, scroll events update enterStates, which
 * become onEnter and onLeave calls on the titles, while onPageSelected moves currentIndex and
 * flips the selection.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jaldavia.mobile.ui.widget.magicindicator.abs.IPagerNavigator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab navigator: a horizontal row of titles from a CommonNavigatorAdapter, with the adapter's
 * indicator drawn behind them. In adjust mode the titles share the full width (by their weights)
 * and nothing scrolls; otherwise each title wraps its content and the row scrolls so that the
 * current title stays centred.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    /**
     * In the view tree, scrollView holds content, and content stacks indicatorContainer under
     * titleContainer, so the indicator scrolls together with the titles.
     */
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final FrameLayout indicatorContainer;
    private final LinearLayout titleContainer;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;

    /**
     * Titles in adapter order, including any that are null or not Views, so a list index equals a
     * page index.
     */
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    /**
     * Title bounds from the latest layout, in the same order as titles; empty until the first
     * layout after a build.
     */
    private List<PositionData> positions = new ArrayList<>();
    /** Per title how selected it looks: 1 fully selected, 0 not at all. */
    private float[] enterStates = new float[0];
    /**
     * The selected page; it is kept across rebuilds and clamped to the new count in build().
     */
    private int currentIndex;
    /**
     * Position plus offset of the previous scroll event, compared with the next one to tell the
     * scroll direction.
     */
    private float lastScroll;
    /**
     * Set by build() so the next onLayout places the indicator and the scroll at currentIndex
     * without waiting for a pager event.
     */
    private boolean firstLayoutPending;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any adapter change rebuilds everything; invalidation is ignored.
            build();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator goes first so that it is drawn behind the titles.
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // content wraps the title row, so outside adjust mode the row can grow wider than the
        // scroll view and scroll.
        scrollView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Builds the titles and the indicator at once, and again whenever the adapter reports a
     * change.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The observer moves from the old adapter to the new one before the rebuild, so the old
        // adapter no longer triggers builds; a null adapter builds an empty row.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode == adjustMode) {
            return;
        }
        this.adjustMode = adjustMode;
        // Without an adapter, the new mode applies at the next build.
        if (adapter != null) {
            build();
        }
    }

    /**
     * The row that holds the title views, e.g. for dividers.
     */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : null;
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Builds only if nothing was built yet, so attaching an already built navigator keeps its
        // views and states.
        if (adapter != null && titles.isEmpty()) {
            build();
        }
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void build() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titles.clear();
        indicator = null;
        positions = new ArrayList<>();
        // In adjust mode, fillViewport stretches content to the scroll view's width and each title
        // gets width 0 plus the adapter's weight. For example, a 400-pixel row with weights 1, 1
        // and 2 gives titles of 100, 100 and 200 pixels.
        scrollView.setFillViewport(adjustMode);
        titleContainer.setLayoutParams(new FrameLayout.LayoutParams(
                adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int count = adapter == null ? 0 : adapter.getCount();
        // enterStates must be as long as titles, because moveTitle indexes it by title index.
        enterStates = new float[count];
        // Clamps the selection to the new count: index 5 with 3 titles becomes 2, and with no
        // titles it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        lastScroll = currentIndex;
        Context context = getContext();
        for (int i = 0; i < count; i++) {
            // Null and non-View titles still go into the list but not into the row, so they take
            // no part in layout.
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                            adapter.getTitleWeight(context, i));
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) title, lp);
            }
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(context);
            if (indicator instanceof View) {
                View view = (View) indicator;
                // The indicator's own layout params are kept if they are FrameLayout params;
                // anything else is replaced by match-parent in both directions.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (!(lp instanceof FrameLayout.LayoutParams)) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                indicatorContainer.addView(view, lp);
            }
        }
        // Titles start in their final look without animation, and enterStates start at 1 for the
        // current title and 0 for the rest.
        resetStates();
        firstLayoutPending = true;
        requestLayout();
    }

    /**
     * Puts every title straight into its final look: the current one selected, the rest not.
     */
    private void resetStates() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == currentIndex) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, false);
                enterStates[i] = 1f;
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, false);
                enterStates[i] = 0f;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Bounds are read again after every layout, since title widths can change with the text or
        // the container size.
        positions = measurePositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        // Only the first layout after a build snaps the indicator and the scroll to currentIndex;
        // later layouts only refresh the bounds.
        if (firstLayoutPending) {
            firstLayoutPending = false;
            if (indicator != null) {
                indicator.onPageScrolled(currentIndex, 0f, 0);
            }
            followScroll(currentIndex, 0f);
        }
    }

    private List<PositionData> measurePositions() {
        List<PositionData> list = new ArrayList<>(titles.size());
        for (IPagerTitleView title : titles) {
            PositionData data = new PositionData();
            // A non-View title adds a PositionData with all bounds zero, so the list stays aligned
            // with titles by index.
            if (title instanceof View) {
                View view = (View) title;
                data.left = view.getLeft();
                data.top = view.getTop();
                data.right = view.getRight();
                data.bottom = view.getBottom();
                if (title instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) title;
                    data.contentLeft = measurable.getContentLeft();
                    data.contentTop = measurable.getContentTop();
                    data.contentRight = measurable.getContentRight();
                    data.contentBottom = measurable.getContentBottom();
                } else {
                    data.contentLeft = data.left;
                    data.contentTop = data.top;
                    data.contentRight = data.right;
                    data.contentBottom = data.bottom;
                }
            }
            list.add(data);
        }
        return list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null || titles.isEmpty()) {
            return;
        }
        // Sets each title's target look. With position 2 and offset 0.25, title 2 targets 0.75,
        // title 3 targets 0.25 and every other title 0. leftToRight is true when now (2.25) is not
        // below the previous value.
        float now = position + positionOffset;
        boolean leftToRight = now >= lastScroll;
        lastScroll = now;
        for (int i = 0; i < titles.size(); i++) {
            float target;
            if (i == position) {
                target = 1f - positionOffset;
            } else if (i == position + 1) {
                target = positionOffset;
            } else {
                target = 0f;
            }
            moveTitle(i, target, leftToRight);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        followScroll(position, positionOffset);
    }

    /**
     * Reports the move of one title towards the given look as an enter (more selected) or a
     * leave (less selected); a title already there hears nothing.
     */
    private void moveTitle(int index, float target, boolean leftToRight) {
        // Equal states produce no callback, so titles away from the scroll are not called on every
        // event. A move from 1 to 0.75 calls onLeave with 0.25; a move from 0 to 0.25 calls
        // onEnter with 0.25.
        float old = enterStates[index];
        if (old == target) {
            return;
        }
        // The state is stored even for a null title, so later comparisons start from the same
        // value.
        enterStates[index] = target;
        IPagerTitleView title = titles.get(index);
        if (title == null) {
            return;
        }
        if (target > old) {
            title.onEnter(index, titles.size(), target, leftToRight);
        } else {
            title.onLeave(index, titles.size(), 1f - target, leftToRight);
        }
    }

    /**
     * Outside adjust mode, scrolls the row so that the point between the two titles in view is
     * centred.
     */
    private void followScroll(int position, float positionOffset) {
        // Adjust mode never scrolls, and before the first layout there are no bounds to scroll to.
        if (adjustMode || positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        // Indexes are clamped, so on the last page the missing next title is replaced by the last
        // title's own bounds.
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        // Centres are blended by the offset: centres 100 and 300 at offset 0.5 give 200, and a
        // 400-pixel scroll view then scrolls to 0.
        float center = current.horizontalCenter()
                + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        // currentIndex moves even if position lies outside the titles; the bounds checks below
        // then skip the callback for that side.
        int old = currentIndex;
        currentIndex = position;
        int count = titles.size();
        // Selecting the same page again does not repeat onSelected, but the indicator is still
        // told.
        if (old != position) {
            if (old >= 0 && old < count && titles.get(old) != null) {
                titles.get(old).onDeselected(old, count);
            }
            if (position >= 0 && position < count && titles.get(position) != null) {
                titles.get(position).onSelected(position, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter != null && indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
