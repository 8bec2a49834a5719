package com.jaldavia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty, zero-sized place holder in a layout for a view made in code: setStubView puts that view
 * into the parent at the stub's place, with the stub's layout params (and its id when the view
 * has none), and takes the stub out.
 */
public class BaseViewStub extends View {

    public BaseViewStub(Context context) {
        this(context, null);
    }

    public BaseViewStub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseViewStub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Replaces the stub by view. Does nothing once the stub has left its parent.
     */
    public void setStubView(View view) {
        if (!(getParent() instanceof ViewGroup) || view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getId() == NO_ID && getId() != NO_ID) {
            view.setId(getId());
        }
        parent.removeViewInLayout(this);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
    }
}
