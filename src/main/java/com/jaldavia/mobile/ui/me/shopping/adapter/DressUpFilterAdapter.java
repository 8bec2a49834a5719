/*
 * Shows dress-up filter choices in a popup list, one text row per filter, with the filter's type
 * stored as the row's tag. Type -1 gets an up-arrow drawable under its text, and every other type
 * has its drawables cleared. The root of the row layout must be a TextView, because bindItem casts
 * itemView to one.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.DressUpFilterBean;

import java.util.List;

public class DressUpFilterAdapter extends BaseQuickAdapter {
    public DressUpFilterAdapter(@Nullable List data) {
        super(R.layout.item_pop_dress_up_filter, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new DressUpFilterViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((DressUpFilterViewHolder) helper, (DressUpFilterBean) item);
    }

    protected void bindItem(DressUpFilterViewHolder holder, DressUpFilterBean item) {
        TextView itemView = (TextView) holder.itemView;
        // A type of -1 shows the up-arrow below the text, because it is placed in the bottom slot.
        if (item.getType() == -1) {
            Drawable drawable = itemView.getResources().getDrawable(R.drawable.icon_arrow_up);
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            // The drawables are cleared because a recycled row may still show the arrow from an
            // earlier -1 item.
            itemView.setCompoundDrawables(null, null, null, null);
        }
        itemView.setText(item.getName());
        // The type is stored as an Integer tag, so a click handler can read which filter was
        // chosen from the view alone.
        itemView.setTag(item.getType());
    }

    static class DressUpFilterViewHolder extends BaseViewHolder {
        public DressUpFilterViewHolder(View view) {
            super(view);
        }
    }
}
