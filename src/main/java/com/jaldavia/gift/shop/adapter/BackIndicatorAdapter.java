/*
 * Supplies the tab titles for a navigator bar, one per GiftShopBeanInfo, each inflated from a
 * layout with a text label inside a background root. Each title reacts to pager progress. While a
 * tab is entered, its text blends toward the selected color and it gets the selected background.
 * While it is left, the text blends back and it gets the unselected background. Past 75% of either
 * move, the color snaps to its end value and bold is toggled. Taps reach an OnItemSelectListener
 * as the tab index, and the text size is read each time a title is built.
 */
package com.jaldavia.gift.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.jaldavia.service.api.gift.bean.GiftShopBeanInfo;
import com.dalvenix.core.util.DensityUtil;
import com.zhy.autolayout.utils.L;

import java.util.List;

/**
 * <p> 列表标题指示器adapter
 */
public class BackIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Used to resolve color resources inside the pager callbacks, separate from the context passed
     * to getTitleView.
     */
    private Context context;
    private List<GiftShopBeanInfo> items;
    private int normalColorRes = R.color.color_CCCCCC;
    private int selectedColorRes = R.color.color_000000;
    private int tabBackgroundRes = R.drawable.user_me_id_copy_shape;
    private float defaultTextSize = 10f;
    private float indicatorHeight = 4f;
    private float indicatorLineHeight = 3f;
    private float indicatorRadius = 2f;
    private float titleTextSize = 10f;
    private float selectedScale = 0.9f;
    private CommonPagerTitleView.OnPagerTitleChangeListener pageTitleListener;

    private OnItemSelectListener itemSelectListener;

    public BackIndicatorAdapter(Context context, List<GiftShopBeanInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero titles.
        return items == null ? 0 : items.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // index must lie within items; the item's name becomes the label text.
        final GiftShopBeanInfo item = items.get(index);
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.gift_shop_layout_back_indicator);
        RelativeLayout tabRoot = commonPagerTitleView.findViewById(R.id.gift_shop_tab_rl);
        final TextView indicator = (TextView) commonPagerTitleView.findViewById(R.id.gift_shop_indicator);
        // Keeps long names on one line instead of wrapping inside the tab.
        indicator.setSingleLine();

        indicator.setTextSize(titleTextSize);
        indicator.setText(item.getName());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = DensityUtil.dip2px(context, indicator.getWidth());
        lp.height = DensityUtil.dip2px(context, indicatorHeight);
        // The lambda captures this title's index, so the listener receives the tab position rather
        // than the view.
        commonPagerTitleView.setOnClickListener((View.OnClickListener) view -> BackIndicatorAdapter.this.onTabClick(index, view));

        // onSelected and onDeselected only toggle bold. Text color and background change in
        // onEnter and onLeave, which follow the swipe fraction.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {


            @Override
            public void onSelected(int index, int totalCount) {
                indicator.getPaint().setFakeBoldText(true);

                if (pageTitleListener != null) {
                    pageTitleListener.onSelected(index, totalCount);
                }

            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicator.getPaint().setFakeBoldText(false);
                if (pageTitleListener != null) {
                    pageTitleListener.onDeselected(index, totalCount);
                }
            }

            // Blends from the selected color at leavePercent 0 to the normal color at 1; for
            // example, 0.5 gives the midpoint. The unselected background is set at once, while
            // bold is dropped only once the fraction passes 0.75.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                int color = ArgbEvaluatorHolder.eval(leavePercent,
                        ContextCompat.getColor(BackIndicatorAdapter.this.context, selectedColorRes),
                        ContextCompat.getColor(BackIndicatorAdapter.this.context, normalColorRes));
                indicator.setTextColor(color);

                tabRoot.setBackgroundResource(R.drawable.gift_shop_un_sel_bg_tab_shape);

                if (leavePercent > 0.75) {
                    indicator.getPaint().setFakeBoldText(false);
                    // A ColorStateList from the resource replaces the blended int color, so the
                    // tab ends on exactly the normal color.
                    indicator.setTextColor(ContextCompat.getColorStateList(BackIndicatorAdapter.this.context, normalColorRes));
                }

                // Leaving is reported outward as a deselection on every progress callback, not
                // just at the end.
                if (pageTitleListener != null) {
                    pageTitleListener.onDeselected(index, totalCount);
                }
            }

            // Mirror of onLeave: for example, enterPercent 0.8 passes the 0.75 check, so the text
            // turns bold and takes the exact selected color.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                int color = ArgbEvaluatorHolder.eval(enterPercent,
                        ContextCompat.getColor(BackIndicatorAdapter.this.context, normalColorRes),
                        ContextCompat.getColor(BackIndicatorAdapter.this.context, selectedColorRes));
                indicator.setTextColor(color);
                tabRoot.setBackgroundResource(R.drawable.gift_shop_sel_bg_tab_shape);

                if (enterPercent > 0.75) {
                    indicator.getPaint().setFakeBoldText(true);
                    indicator.setTextColor(ContextCompat.getColorStateList(BackIndicatorAdapter.this.context, selectedColorRes));
                }

                if (pageTitleListener != null) {
                    pageTitleListener.onSelected(index, totalCount);
                }
            }
        });
        return commonPagerTitleView;
    }

    /**
     * Logs, then forwards the tapped index; with no listener set, a tap only produces the log
     * line.
     */
    private void onTabClick(int i, View view) {
        L.e("触发了点击onItemSelect事件");
        if (itemSelectListener != null)
            itemSelectListener.onItemSelect(i);
    }

    /**
     * Applies only to titles built after the call, since getTitleView reads it at build time.
     */
    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Receives the index of a tapped tab, from 0 to getCount() - 1.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
