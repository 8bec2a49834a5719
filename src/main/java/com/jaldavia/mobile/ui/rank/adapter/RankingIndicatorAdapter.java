/*
 * Supplies the tab titles and the underline indicator for a CommonNavigator, built from a list of
 * TabInfo names. Each title's click reports its index to the registered listener, which in
 * RankingListActivity moves the pager. Colours and text size are read each time a title or
 * indicator is built, so a setter affects only views built after it is called.
 */
package com.jaldavia.mobile.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.widget.ScaleTransitionPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

/**
 * 排行榜 tab title adapter
 */

public class RankingIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Held by reference, not copied; when it is null the count is 0 and no titles are built.
     */
    private List<TabInfo> tabs;
    private Context context;

    private CommonMagicIndicatorAdapter.OnItemSelectListener itemSelectListener;

    /**
     * Defaults that are used until setNormalColorRes and setSelectedColorRes replace them.
     */
    private int normalColorRes = R.color.color_AEACAF;
    private int selectedColorRes = R.color.color_8C63F6;
    private int textSize = 16;
    /**
     * In pixels; placed under the indicator line through its layout params.
     */
    private int bottomMargin;

    public RankingIndicatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public void setNormalColorRes(@ColorRes int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    public void setSelectedColorRes(@ColorRes int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        // Unselected titles shrink to 90% of full size.
        simplePagerTitleView.setMinScale(0.9f);
        simplePagerTitleView.setTextSize(textSize);
        // The index comes from the navigator and is below getCount, so it is always inside tabs.
        simplePagerTitleView.setText(tabs.get(index).getName());
        simplePagerTitleView.setOnClickListener(v -> {
            onTitleClick(index, v);
        });
        return simplePagerTitleView;
    }

    private void onTitleClick(int index, View v) {
        // With no listener set, title clicks are ignored.
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(index);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the width of the
        // title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // dip2px turns dp into pixels; for example, 3dp is 6px on a density-2 screen.
        indicator.setLineHeight(UIUtil.dip2px(this.context, 3.0));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 3.0));
        indicator.setLineWidth(UIUtil.dip2px(this.context, 20.0));
        // The line uses the selected colour, so it matches the highlighted title.
        indicator.setColors(ContextCompat.getColor(this.context, selectedColorRes));
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.bottomMargin = bottomMargin;
        indicator.setLayoutParams(llp);
        return indicator;
    }

    public void setOnItemSelectListener(CommonMagicIndicatorAdapter.OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface OnItemSelectListener {
    }
}
