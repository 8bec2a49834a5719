/*
 * Draws one line of text centred in the view, then draws it again in a second colour inside a clip
 * rectangle whose width follows the pager's swipe progress. onEnter and onLeave set how much is
 * covered and from which side, then ask for a redraw, and onDraw reads those two fields.
 * onSelected and onDeselected do nothing, so only the swipe callbacks change the covered share.
 * The getContent methods report the text's own box, so an indicator can line up with the glyphs
 * rather than with the padded view.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text title drawn in textColor, with the part the sliding indicator covers drawn in
 * clipColor. The covered part grows from the side the indicator comes in.
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private String text = "";
    private int textColor = Color.BLACK;
    private int clipColor = Color.WHITE;
    /** Share of the width drawn in clipColor, 0 to 1. */
    private float clipPercent;
    private boolean clipFromLeft = true;
    /**
     * Shared by measuring, drawing and the content bounds, so a change of text size affects all
     * three.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        // 16 sp is converted to pixels with the device's display metrics; the padding is only
        // horizontal.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the text's size plus padding; resolveSize then keeps that within what the
        // parent's spec allows.
        int width = (int) Math.ceil(textWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(textHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - textWidth()) / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Places the baseline so the ascent-to-descent box is centred: with height 60, ascent -30
        // and descent 8 it gives 30 + 11 = 41.
        float y = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        if (clipPercent > 0) {
            float clipWidth = getWidth() * clipPercent;
            // save and restore keep the clip to the second pass only.
            canvas.save();
            if (clipFromLeft) {
                // With width 200 and clipPercent 0.25 the strip is 50 px wide: 0 to 50 here, and
                // 150 to 200 in the other branch.
                canvas.clipRect(0, 0, clipWidth, getHeight());
            } else {
                canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
            }
            paint.setColor(clipColor);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
    }

    private float textWidth() {
        return paint.measureText(text);
    }

    private float textHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The indicator leaves by the side it moves to, so what stays covered is on the far side.
        clipPercent = 1f - leavePercent;
        // If leavePercent is 0.3 while moving right, 0.7 of the text stays covered, measured from
        // the right edge.
        clipFromLeft = !leftToRight;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        clipPercent = enterPercent;
        // If enterPercent is 0.4 while moving right, the left 40 percent is covered.
        clipFromLeft = leftToRight;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        // With width 200 and text width 120 this gives getLeft() + 40, and getContentRight gives
        // getLeft() + 160; the int cast truncates.
        return getLeft() + (int) ((getWidth() - textWidth()) / 2);
    }

    @Override
    public int getContentTop() {
        return getTop() + (int) ((getHeight() - textHeight()) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (int) ((getWidth() + textWidth()) / 2);
    }

    @Override
    public int getContentBottom() {
        return getTop() + (int) ((getHeight() + textHeight()) / 2);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // The measured width depends on the text, so the view is remeasured as well as redrawn.
        requestLayout();
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }
}
