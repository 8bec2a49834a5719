/*
 * Shows one dress-up item per row with its image, its name and whether it is selected, and makes
 * the renew view clickable. createBaseViewHolder supplies the custom holder, and ButterKnife fills
 * that holder's fields, which lets convert cast the holder and hand it to bindItem. The adapter
 * does not handle renew clicks itself; it passes them to the item-child click listener.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.DressUpBean;

public class DressUpDeprecatedAdapter extends BaseQuickAdapter {
    public DressUpDeprecatedAdapter() {
        super(R.layout.item_dress_up_deprecated);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Returning the subclass here is what makes the cast in convert valid for every row.
        return new DressUpDeprecatedViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((DressUpDeprecatedViewHolder) helper, (DressUpBean) item);
    }

    protected void bindItem(DressUpDeprecatedViewHolder holder, DressUpBean item) {
        ImageLoadUtils.loadPlainImage(holder.itemView.getContext(), item.getDressUpUrl(), holder.ivDressUp);
        holder.tvDressUpName.setText(item.getDressUpName());
        // The selected flag is applied on every bind, so a recycled row always shows the state of
        // its current item.
        holder.itemView.setSelected(item.isSelected());
        // Presses on the renew view go to the adapter's item-child click listener along with the
        // row position.
        holder.addOnClickListener(R.id.tv_renew);
    }

    static class DressUpDeprecatedViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_dress_up)
        ImageView ivDressUp;
        @BindView(R.id.tv_dress_up_name)
        TextView tvDressUpName;
        @BindView(R.id.tv_renew)
        TextView tvRenew;

        public DressUpDeprecatedViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view as soon as the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
