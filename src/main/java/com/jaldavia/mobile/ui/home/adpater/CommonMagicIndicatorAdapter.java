/*
 * Builds scaled, colored tab titles and an underline indicator for a CommonNavigator from a list
 * of TabInfo. getTitleView and getIndicator read the look-and-feel fields each time they build a
 * view, so setTextSize and setSelectedColorRes affect only views built after the call. Colors are
 * resolved through the constructor's Context rather than the one passed in. A tapped title reports
 * its position to the OnItemSelectListener.
 */
package com.jaldavia.mobile.ui.home.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.ScaleTransitionPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

public class CommonMagicIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<TabInfo> tabs;
    /**
     * Pixel margin placed under the indicator through its layout params, which lifts the underline
     * off the navigator's bottom edge.
     */
    private int bottomMargin;
    /**
     * The color fields hold resource ids, not color values; ContextCompat resolves them each time
     * a view is built.
     */
    private int normalColorRes = R.color.color_AEACAF;
    private int selectedColorRes = R.color.color_8C63F6;
    private int indicatorColorRes = R.color.color_8C63F6;

    private int selectStyle = Typeface.NORMAL;
    private int normalStyle = Typeface.NORMAL;
    /**
     * Text padding and text size are passed unchanged to each ScaleTransitionPagerTitleView.
     */
    private float textPadding = 10f;
    private int textSize = 16;

    public CommonMagicIndicatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // A null tab list reports zero tabs instead of failing.
        return tabs == null ? 0 : tabs.size();
    }


    public void setSelectedColorRes(@ColorRes int colorRes) {
        selectedColorRes = colorRes;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        // 0.9 is the minimum scale handed to the title view, alongside the normal and selected
        // colors and styles from the fields.
        titleView.setMinScale(0.9f);
        titleView.setTextSize(textSize);
        titleView.setTextPadding(textPadding);
        titleView.setSelectStyle(selectStyle);
        titleView.setNormalStyle(normalStyle);
        titleView.setText(tabs.get(position).getName());
        titleView.setOnClickListener(v -> onItemClick(position, v));
        return titleView;
    }

    private void onItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemSelect(position);
        }

    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Line sizes are given in dp and converted to pixels: a 20dp-wide, 4dp-tall bar with a 3dp
        // corner radius, for example 40 by 8 pixels with radius 6 at a density of 2.
        indicator.setLineHeight(UIUtil.dip2px(this.context, 4));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 3));
        indicator.setLineWidth(UIUtil.dip2px(this.context, 20));
        int color = ContextCompat.getColor(this.context, indicatorColorRes);
        indicator.setColors(color);
        // The indicator fills its parent, with bottomMargin reserved below it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = bottomMargin;
        indicator.setLayoutParams(params);
        return indicator;

    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
