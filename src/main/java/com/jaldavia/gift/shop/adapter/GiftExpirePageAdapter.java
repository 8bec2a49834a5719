/*
 * Lists expired backpack items, each showing a headwear or car name chosen by item type, plus its
 * picture. Taps on the price view go to the adapter's owner as child clicks.
 */
package com.jaldavia.gift.shop.adapter;

import android.widget.ImageView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <p> 仓库 用户已有的---拥有时限已到期
 */
public class GiftExpirePageAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Each entry must be a GiftKnspackAttiredAllRvBean; any other type fails this cast.
        bindExpireItem(baseViewHolder, (GiftKnspackAttiredAllRvBean) item);
    }

    public GiftExpirePageAdapter() {
        super(R.layout.gift_expire_page_adapter);
    }

    protected void bindExpireItem(final BaseViewHolder holder, final GiftKnspackAttiredAllRvBean bean) {
        // item type 1 is a headwear
        if (bean.getItemType() == 1) {
            holder.setText(R.id.tv_car_name, bean.getHeadwearName());
        } else {
            // Any item type other than 1 shows the car name.
            holder.setText(R.id.tv_car_name, bean.getCarName());
        }

        ImageLoadUtils.loadImage(mContext, bean.getPicUrl(), (ImageView) holder.getView(R.id.iv_car_style));

        // Registers the price view as a child click, so the owner's child-click listener handles
        // the action on it.
        holder.addOnClickListener(R.id.tv_car_price);
    }


}
