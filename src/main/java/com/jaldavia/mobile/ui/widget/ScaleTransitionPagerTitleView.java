package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title whose colour blends and whose size scales while the pager swipes: the selected
 * title is full size, the others shrink to minScale. The selected and normal titles can also
 * differ in typeface style (Typeface.BOLD, ...).
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.75f;
    private int selectStyle = Typeface.NORMAL;
    private int normalStyle = Typeface.NORMAL;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(selectStyle));
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(normalStyle));
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scale = 1.0f + (minScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setSelectStyle(int selectStyle) {
        this.selectStyle = selectStyle;
    }

    public void setNormalStyle(int normalStyle) {
        this.normalStyle = normalStyle;
    }

    /**
     * Space left and right of the text, in dp.
     */
    public void setTextPadding(float padding) {
        int px = UIUtil.dip2px(getContext(), padding);
        setPadding(px, getPaddingTop(), px, getPaddingBottom());
    }
}
