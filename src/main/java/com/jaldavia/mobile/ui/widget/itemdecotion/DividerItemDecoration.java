/*
 * Reserves and paints a solid strip of dividerHeight pixels after each item of a RecyclerView.
 * getItemOffsets makes room below the item (vertical) or to its right (horizontal), and onDraw
 * fills that same room with the paint colour. Both methods skip items by the same test, so each
 * painted strip matches a reserved gap.
 */
package com.jaldavia.mobile.ui.widget.itemdecotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of dividerHeight pixels in colorRes after each item: below it in a vertical list,
 * to its right in a horizontal one (no divider after the last item).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int colorRes) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without an adapter position (NO_POSITION) get no gap, and neither does the
        // adapter's last item, so nothing trails the list.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || position == count - 1) {
            return;
        }
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal. With
        // dividerHeight 2, a vertical item gets a 2-pixel bottom offset.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == count - 1) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The rectangle covers the gap reserved in getItemOffsets: for a child with bottom
                // 100 and dividerHeight 2, it fills rows 100 to 102 across the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
