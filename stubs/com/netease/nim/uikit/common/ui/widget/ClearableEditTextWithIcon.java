// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon): an
// EditText that shows a delete image at its right end while it holds text; tapping the image clears it.
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearableEditTextWithIcon extends EditText {
    private Drawable deleteImage;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeleteImage(int resId) {
        deleteImage = getContext().getDrawable(resId);
        if (deleteImage != null) {
            deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
        }
        updateDeleteImage();
    }

    private boolean isDeleteShown() {
        return deleteImage != null && getText() != null && getText().length() > 0;
    }

    private void updateDeleteImage() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], isDeleteShown() ? deleteImage : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (deleteImage != null) {
            updateDeleteImage();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDeleteShown() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - deleteImage.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
