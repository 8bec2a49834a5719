/*
 * Single-line, centered title for a pager indicator. It swaps text color, background and, if set,
 * text size when it is selected or deselected. It reports the bounds of its drawn text so the
 * navigator can place itself around the text instead of the whole view. Padding is worked out
 * once, at construction.
 */
package com.jaldavia.home.home.hall;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 带有指定大小范围的TitleView
 * <p>
 * 切换时有颜色变化
 */
public class HallSimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    protected int selectedColor;
    protected int normalColor;
    /**
     * A size of 0 or less leaves the text size unchanged on selection. The same rule applies to
     * normalSize on deselection.
     */
    protected float selectedSize;
    protected float normalSize;
    /**
     * Field initializers run before the constructor body, so init always sees this default of 15.
     */
    protected float rightPadding = 15;
    protected float leftPadding = 0;
    protected float topPadding = 0;
    protected float bottomPadding = 0;
    protected int selectedBgRes;
    protected int normalBgRes;

    /**
     * Padding is applied once, in init. Calling setRightPadding or setLeftPadding later only
     * stores the value.
     */
    public HallSimplePagerTitleView(Context context, float leftPadding, float topPadding, float bottomPadding) {
        super(context, null);
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int right = UIUtil.dip2px(context, rightPadding);
        int left = UIUtil.dip2px(context, leftPadding);
        int top = UIUtil.dip2px(context, topPadding);
        int bottom = UIUtil.dip2px(context, bottomPadding);
        // When left padding works out to 0 pixels, top and bottom padding are dropped as well. For
        // example, left 0 and top 5 gives padding (0, 0, right, 0).
        if (left == 0) {
            setPadding(0, 0, right, 0);
        } else {
            setPadding(left, top, right, bottom);
        }
        setSingleLine();
    }

    /**
     * Applies the selected color, background and size.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        // When no background resource was set, the value is 0, which clears any background.
        setBackgroundResource(selectedBgRes);
        if (selectedSize > 0) {
            setTextSize(selectedSize);
        }
    }

    /**
     * Applies the normal color, background and size.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setBackgroundResource(normalBgRes);
        if (normalSize > 0) {
            setTextSize(normalSize);
        }
    }

    /**
     * Swipe-progress callbacks are ignored. Color, size and background change in one step, only in
     * the two-argument onSelected and onDeselected.
     */
    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        // Measures only the drawn text, so the result is narrower than the view when padding or
        // the view's width exceed the text.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        // The text is centered horizontally within the view's left edge. For example, left 100,
        // width 80 and a text width of 40 give 100 + 40 - 20 = 120. getContentRight gives 160.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // Uses the font's full height from metrics top to bottom, not the measured glyph bounds.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // This is relative to the view's own top, with no getTop added. For example, a height of
        // 40 and content 20 give 10, and getContentBottom gives 30.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    /**
     * Only stores the value; the padding already set in init does not change.
     */
    public void setRightPadding(float rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setLeftPadding(float leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setSelectedBgRes(int selectedBgRes) {
        this.selectedBgRes = selectedBgRes;
    }

    public void setNormalBgRes(int normalBgRes) {
        this.normalBgRes = normalBgRes;
    }
}
