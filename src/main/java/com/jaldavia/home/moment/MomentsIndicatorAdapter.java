/*
 * Supplies tab titles to a CommonNavigator, one CommonPagerTitleView per TabInfo, each built from
 * a layout holding an icon and a text. During a pager scroll, onLeave and onEnter blend the text
 * colour between the normal and selected colours by the scroll fraction. Past 75% they snap to the
 * final colour, switch bold text and show or hide the icon. onSelected and onDeselected change
 * only the boldness. Each title's click reports its index to the OnItemSelectListener, and no
 * separate indicator drawable is supplied.
 */
package com.jaldavia.home.moment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

public class MomentsIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    /**
     * Optional listener that receives each title's selection changes. Every call is null-checked,
     * so it may stay unset.
     */
    private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;

    private List<TabInfo> tabs;

    /**
     * Colour resource ids, resolved through ContextCompat at each scroll step rather than cached.
     */
    private int normalColorRes = R.color.color_CCCCCC;
    private int selectedColorRes = R.color.color_000000;
    private int indicatorIconRes = R.drawable.user_me_id_copy_shape_blue;

    /**
     * Sizes in dp that are converted to pixels per title with DensityUtil. titleTextSize goes to
     * setTextSize, which reads it as sp.
     */
    private float indicatorWidth = 10.f;
    private float indicatorHeight = 2.f;
    private float topMargin = 3.f;
    private float bottomMargin = 2.f;
    private float titleTextSize = 16.f;

    private OnItemSelectListener itemSelectListener;

    public MomentsIndicatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero tabs, so the navigator creates no titles.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The navigator asks only for indexes from 0 to getCount() - 1.
        final TabInfo entity = tabs.get(index);

        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);

        // load custom layout
        pagerTitleView.setContentView(R.layout.common_layout_img_indicator);
        final ImageView iconImgView = (ImageView) pagerTitleView.findViewById(R.id.home_indicator_iv);
        final TextView titleTextView = (TextView) pagerTitleView.findViewById(R.id.home_indicator);
        //设置标题字体大小
        titleTextView.setTextSize(titleTextSize);
        //设置标题图片
        iconImgView.setImageDrawable(context.getResources().getDrawable(indicatorIconRes));
        //设置标题
        titleTextView.setText(entity.getName());

        // Sizes the icon at 10 x 2 dp with a 3 dp top and 2 dp bottom margin, centred
        // horizontally, replacing the WRAP_CONTENT values.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = DensityUtil.dipToPx(context, indicatorWidth);
        lp.height = DensityUtil.dipToPx(context, indicatorHeight);
        lp.topMargin = DensityUtil.dipToPx(context, topMargin);
        lp.bottomMargin = DensityUtil.dipToPx(context, bottomMargin);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        iconImgView.setLayoutParams(lp);
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleTextView.getPaint().setFakeBoldText(true);

                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleTextView.getPaint().setFakeBoldText(false);

                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Blends from the selected colour toward the normal one: at 0.5 the colour is
                // halfway. At 0.8, past 0.75, the text loses bold, the icon is hidden and the text
                // gets the plain normal colour.
                int color = ArgbEvaluatorHolder.eval(leavePercent,
                        ContextCompat.getColor(MomentsIndicatorAdapter.this.context, selectedColorRes),
                        ContextCompat.getColor(MomentsIndicatorAdapter.this.context, normalColorRes));
                titleTextView.setTextColor(color);
                if (leavePercent > 0.75) {
                    //加粗去掉
                    titleTextView.getPaint().setFakeBoldText(false);
                    iconImgView.setVisibility(View.INVISIBLE);
                    titleTextView.setTextColor(ContextCompat.getColorStateList(MomentsIndicatorAdapter.this.context, normalColorRes));
                }

                if (titleChangeListener != null) {
                    // This is forwarded as a deselect on every scroll step, so the listener can be
                    // called many times during one swipe.
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // The mirror of onLeave: at 0.8 the text is bold, the icon is visible and the
                // selected colour is applied.
                int color = ArgbEvaluatorHolder.eval(enterPercent,
                        ContextCompat.getColor(MomentsIndicatorAdapter.this.context, normalColorRes),
                        ContextCompat.getColor(MomentsIndicatorAdapter.this.context, selectedColorRes));
                titleTextView.setTextColor(color);
                if (enterPercent > 0.75) {
                    titleTextView.getPaint().setFakeBoldText(true);
                    iconImgView.setVisibility(View.VISIBLE);
                    titleTextView.setTextColor(ContextCompat.getColorStateList(MomentsIndicatorAdapter.this.context, selectedColorRes));
                }

                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }
        });

        // The lambda captures this title's own index, so each title reports its own position.
        pagerTitleView.setOnClickListener(v -> onItemClicked(index, v));

        return pagerTitleView;
    }


    /**
     * Only the index is passed on, and nothing happens without a listener.
     */
    private void onItemClicked(int index, View view) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(index);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn under the titles. Each title's icon, shown for the entered tab,
        // marks the selection instead.
        return null;
    }


    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

}
