/*
 * Row of small dots marking which page of a paged list is current. setPageCount rebuilds one dot
 * per page and highlights the first. setSelectedPage then swaps backgrounds so only the dot at the
 * given index looks active. setPageCount must run before setSelectedPage, because the dot list is
 * created there.
 */
package com.jaldavia.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldavia.app.R;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {
    private Context context = null;
    /**
     * Sizes start in dp and are converted to pixels once, in init; after that these fields hold
     * pixels.
     */
    private int itemSize = 6;
    private int itemMargin = 4;
    private List<View> indicatorViews = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        itemSize = DensityUtil.dip2px(context, (float) this.itemSize);
        itemMargin = DensityUtil.dip2px(context, (float) this.itemMargin);
    }

    public void setPageCount(int pageCount) {
        if (this.indicatorViews == null) {
            this.indicatorViews = new ArrayList<>();
        } else {
            // Rebuilding clears both the list and the child views, so repeated calls never stack
            // old dots.
            this.indicatorViews.clear();
            this.removeAllViews();
        }
        // One params object is shared by all dots: each dot is itemSize square with itemMargin on
        // every side. For example, 6 dp plus 4 dp on each side gives 14 dp per dot.
        LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
        layoutParams.setMargins(this.itemMargin, this.itemMargin, this.itemMargin, this.itemMargin);
        // A pageCount of zero or less adds no dots, and the size check below then skips the
        // highlight.
        for (int i = 0; i < pageCount; i++) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.shape_indicator_present_invisible);
            this.addView(indicator, layoutParams);
            this.indicatorViews.add(indicator);
        }
        if (this.indicatorViews.size() > 0) {
            this.indicatorViews.get(0).setBackgroundResource(R.drawable.shape_indicator_present_visible);
        }
    }

    /**
     * An index outside 0..count-1 leaves every dot inactive. For example, with 3 pages, position 1
     * activates only the middle dot.
     */
    public void setSelectedPage(int position) {
        for (int i = 0; i < this.indicatorViews.size(); i++) {
            if (i == position) {
                this.indicatorViews.get(i).setBackgroundResource(R.drawable.shape_indicator_present_visible);
            } else {
                this.indicatorViews.get(i).setBackgroundResource(R.drawable.shape_indicator_present_invisible);
            }
        }
    }
}
