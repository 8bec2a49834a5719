package com.jaldavia.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * PopupWindow shown beside an anchor view. showAtAnchor places it by a vertical and a horizontal
 * position (the constants below) and then moves it by x/y pixels.
 */
public class RelativePopupWindow extends PopupWindow {

    /** Vertical positions: centred on the anchor, above it, bottoms aligned, tops aligned, below it. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_ALIGN_BOTTOM = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_BELOW = 4;

    /** Horizontal positions: centred, left of the anchor, right edges aligned, left edges aligned, right of it. */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_ALIGN_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_RIGHT = 4;

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void showAtAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int popupWidth = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int popupHeight = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup
        switch (vertPos) {
            case VERTICAL_ABOVE:
                y -= anchorHeight + popupHeight;
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchorHeight;
                break;
            case VERTICAL_BELOW:
                break;
            default:
                y -= anchorHeight / 2 + popupHeight / 2;
                break;
        }
        switch (horizPos) {
            case HORIZONTAL_LEFT:
                x -= popupWidth;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x += anchorWidth - popupWidth;
                break;
            case HORIZONTAL_ALIGN_LEFT:
                break;
            case HORIZONTAL_RIGHT:
                x += anchorWidth;
                break;
            default:
                x += (anchorWidth - popupWidth) / 2;
                break;
        }
        PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int measureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
