// Stand-in for EasyPopup 1.0.x (com.zyyoona7:EasyPopup, package com.zyyoona7.lib, not served): a
// fluent wrapper of a PopupWindow. setContentView(layoutId) and the settings, then createPopup()
// inflates the layout into a real PopupWindow (wrap_content); showAtAnchorView shows it next to
// an anchor view, placed by VerticalGravity / HorizontalGravity plus an offset.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class EasyPopup {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private boolean focusAndOutsideEnable = true;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    /** true: a tap outside the popup dismisses it; false: only Back does. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup createPopup() {
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(focusAndOutsideEnable ? new ColorDrawable(Color.TRANSPARENT) : null);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the popup relative to anchor.
     *
     * @param vertGravity  a VerticalGravity: CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM
     * @param horizGravity a HorizontalGravity: CENTER, LEFT, RIGHT, ALIGN_LEFT, ALIGN_RIGHT
     * @param x            extra horizontal offset, px
     * @param y            extra vertical offset, px
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        int popupWidth = 0;
        int popupHeight = 0;
        if (contentView != null) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();
        }
        // Offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup.
        switch (vertGravity) {
            case VerticalGravity.ABOVE:
                y -= anchor.getHeight() + popupHeight;
                break;
            case VerticalGravity.ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VerticalGravity.CENTER:
                y -= anchor.getHeight() / 2 + popupHeight / 2;
                break;
            case VerticalGravity.ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            default: // BELOW
                break;
        }
        switch (horizGravity) {
            case HorizontalGravity.LEFT:
                x -= popupWidth;
                break;
            case HorizontalGravity.RIGHT:
                x += anchor.getWidth();
                break;
            case HorizontalGravity.CENTER:
                x += anchor.getWidth() / 2 - popupWidth / 2;
                break;
            case HorizontalGravity.ALIGN_RIGHT:
                x += anchor.getWidth() - popupWidth;
                break;
            default: // ALIGN_LEFT
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
