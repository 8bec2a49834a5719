/*
 * Builds tab titles and a rounded selection bar for a CommonNavigator from a list of TabInfo. Each
 * title is a ClipPagerTitleView with one text color and a second clip color. Tapping a title
 * reports its position to the OnItemSelectListener. getIndicator sizes the bar from a dimension
 * resource so that it fills that height less a small inset.
 */
package com.jaldavia.mobile.ui.home.adpater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

public class CircleMagicIndicatorAdapter extends CommonNavigatorAdapter {

    private List<TabInfo> tabs;

    public CircleMagicIndicatorAdapter(List<TabInfo> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null list reports zero tabs rather than failing.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(tabs.get(position).getName() + "");
        clipPagerTitleView.setTextColor(Color.parseColor("#FFFFFF"));
        clipPagerTitleView.setClipColor(Color.parseColor("#FF2079"));
        clipPagerTitleView.setOnClickListener(v -> onItemClick(position, v));
        return clipPagerTitleView;
    }


    private void onItemClick(int position, View v) {
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        Resources resources = context.getResources();
        float h = resources.getDimension(R.dimen.qb_px_32);
        float w = 1f;
        // The bar height is the resource height minus 1dp at top and bottom. For example, with a
        // 64px dimension and 1dp equal to 2px, the line is 64 - 4 = 60px tall, its corner radius
        // is 30px and it is offset 2px.
        float lineHeight = h - UIUtil.dip2px(context, w) * 2;
        indicator.setLineHeight(lineHeight);
        // Using half the line height as the radius gives fully rounded ends.
        indicator.setRoundRadius(lineHeight / 2);
        indicator.setYOffset(UIUtil.dip2px(context, w));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }

    private OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onTabSelected(int position);
    }

}
