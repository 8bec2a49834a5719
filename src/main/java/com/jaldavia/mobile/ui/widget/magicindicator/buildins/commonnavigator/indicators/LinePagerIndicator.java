package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A (rounded) bar at the bottom of the strip that slides from title to title while the pager
 * scrolls, blending its colour between the titles' colours.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The bar spans the whole title, less xOffset on each side. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The bar spans the title's content (its text), less xOffset on each side. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The bar is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private List<Integer> colors = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int lastPosition;
    private float lastOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineRect.width() > 0 && lineRect.height() > 0) {
            canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        lastPosition = position;
        lastOffset = positionOffset;
        update();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList == null ? new ArrayList<PositionData>() : dataList;
        update();
    }

    private void update() {
        if (positions.isEmpty()) {
            lineRect.setEmpty();
            invalidate();
            return;
        }
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.max(0, Math.min(lastPosition, last)));
        PositionData next = positions.get(Math.max(0, Math.min(lastPosition + 1, last)));
        if (!colors.isEmpty()) {
            int from = colors.get(Math.abs(lastPosition) % colors.size());
            int to = colors.get(Math.abs(lastPosition + 1) % colors.size());
            paint.setColor(ArgbEvaluatorHolder.eval(lastOffset, from, to));
        }
        float startLeft = leftOf(current);
        float startRight = rightOf(current);
        lineRect.left = startLeft + (leftOf(next) - startLeft) * lastOffset;
        lineRect.right = startRight + (rightOf(next) - startRight) * lastOffset;
        lineRect.top = getHeight() - yOffset - lineHeight;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    private float leftOf(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.contentLeft + xOffset;
            case MODE_EXACTLY:
                return data.left + (data.width() - lineWidth) / 2;
            default:
                return data.left + xOffset;
        }
    }

    private float rightOf(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.contentRight - xOffset;
            case MODE_EXACTLY:
                return data.left + (data.width() + lineWidth) / 2;
            default:
                return data.right - xOffset;
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * One of MODE_MATCH_EDGE, MODE_WRAP_CONTENT and MODE_EXACTLY.
     */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        update();
    }

    /** Height of the bar in pixels. */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        update();
    }

    /** Width of the bar in pixels; used in MODE_EXACTLY only. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        update();
    }

    /** Corner radius of the bar in pixels. */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** Inset of the bar from each side of the title (or its content), in pixels. */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        update();
    }

    /** Lift of the bar off the bottom edge, in pixels. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        update();
    }

    /**
     * Colours by title index, repeating when there are fewer colours than titles; one colour
     * keeps the bar in that colour.
     */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
        update();
    }

    public Paint getPaint() {
        return paint;
    }
}
