/*
 * Produces one styled title view per HomeTabInfo for a pager navigator, and sends taps to a single
 * listener. The styling setters store their values and only affect title views created afterwards
 * in getTitleView. No indicator is supplied.
 */
package com.jaldavia.home.home.hall;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.service.api.home.bean.HomeTabInfo;

import java.util.List;

public class HallIndicatorAdapter extends CommonNavigatorAdapter {
    private OnItemSelectListener onItemSelectListener;
    /**
     * Used to turn color resource ids into colors, instead of the context that the navigator
     * passes in.
     */
    private Context context;
    private List<HomeTabInfo> tabs;
    /**
     * Both colors are resource ids, not color values, and they are resolved in getTitleView.
     */
    private int normalColor = R.color.color_CCCCCC;
    private int selectedColor = R.color.color_000000;
    /**
     * A background of 0 means unset, and such a title view keeps its own background.
     */
    private int selectedBgRes = 0;
    private int normalBgRes = 0;
    /**
     * No setter exists for this value, so every title view gets a right padding of 15.
     */
    private float rightPadding = 15;
    private float leftPadding = 0;
    private float topPadding = 0;
    private float bottomPadding = 0;
    private float textSize = 16;

    public HallIndicatorAdapter(Context context, List<HomeTabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    /**
     * 默认16
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLeftPadding(float leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setTopPadding(float topPadding) {
        this.topPadding = topPadding;
    }

    public void setBottomPadding(float bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedBgRes(int selectedBgRes) {
        this.selectedBgRes = selectedBgRes;
    }

    public void setNormalBgRes(int normalBgRes) {
        this.normalBgRes = normalBgRes;
    }

    @Override
    public int getCount() {
        // A null tab list gives zero titles instead of throwing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Left, top and bottom padding go into the constructor. Left padding is passed again
        // below, and right padding is passed only below.
        HomeHallPagerTitleView clipPagerTitleView = new HomeHallPagerTitleView(context, leftPadding, topPadding, bottomPadding);
        clipPagerTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColor));
        clipPagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColor));
        // Only non-zero resources are passed on, so unset backgrounds keep the title view's own
        // values.
        if (selectedBgRes != 0) {
            clipPagerTitleView.setSelectedBgRes(selectedBgRes);
        }
        if (normalBgRes != 0) {
            clipPagerTitleView.setNormalBgRes(normalBgRes);
        }
        clipPagerTitleView.setRightPadding(rightPadding);
        clipPagerTitleView.setLeftPadding(leftPadding);
        clipPagerTitleView.setTextSize(textSize);
        // Joining with an empty string turns a null name into the text "null" instead of throwing.
        clipPagerTitleView.setText(tabs.get(index).getName() + "");
        // The index is captured per view, so each title reports the position where it was created.
        clipPagerTitleView.setOnClickListener(v -> dispatchItemSelect(index, v));
        return clipPagerTitleView;
    }

    private void dispatchItemSelect(int index, View v) {
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(index);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator gets no indicator from this adapter.
        return null;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Receives the tapped tab index, which is the same index as in the tab list.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
