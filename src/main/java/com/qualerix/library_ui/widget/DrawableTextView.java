package com.qualerix.library_ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view (used as a button) whose left or right compound drawable stays next to the text:
 * with horizontally centred gravity the drawable and the text are centred together, instead of
 * the drawable sitting at the view's edge.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        boolean centred = (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
        if (centred && (left == null) != (right == null) && getLayout() != null && getLayout().getLineCount() > 0) {
            Drawable drawable = left != null ? left : right;
            int drawableWidth = drawable.getIntrinsicWidth();
            float textWidth = getLayout().getLineWidth(0);
            float free = getWidth() - getPaddingLeft() - getPaddingRight()
                    - drawableWidth - getCompoundDrawablePadding() - textWidth;
            // The text is already centred in the room beside the drawable; move only the
            // drawable, by half of the free room, up to the text.
            int shift = Math.max(0, (int) (free / 2));
            int offset = left != null ? shift : -shift;
            int top = drawable.getBounds().top;
            int bottom = drawable.getBounds().bottom;
            drawable.setBounds(offset, top, offset + drawableWidth, bottom);
        }
        super.onDraw(canvas);
    }
}
