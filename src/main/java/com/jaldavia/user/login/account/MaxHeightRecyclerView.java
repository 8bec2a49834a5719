/*
 * RecyclerView whose measured height can be capped by a maxHeight layout attribute. With no
 * positive cap, it measures exactly as a plain RecyclerView.
 */
package com.jaldavia.user.login.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.user.R;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Zero unless the attribute sets it. The one-argument constructor never reads attributes, so
     * there it stays zero.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current value, zero, is the fallback when the attribute is absent. match_parent and
        // wrap_content come back as negative constants, which onMeasure treats as no cap.
        maxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int heightMeasureSpec = heightSpec;
        if (maxHeight > 0) {
            // The cap is the smaller of maxHeight and any limit the parent imposes: with maxHeight
            // 300px and a parent allowing exactly 200px, the list measures up to 200px.
            int parentSize = MeasureSpec.getSize(heightSpec);
            int cap = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, parentSize);
            // AT_MOST lets a short list stay shorter than the cap, while a long one is held to it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
