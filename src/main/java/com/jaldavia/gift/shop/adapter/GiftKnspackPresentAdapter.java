/*
 * Renders gift backpack entries: a price with a currency icon picked by gift type, the gift name
 * with the owned count, and the gift picture. convert passes each bind to bindPresentItem, which
 * writes every view it uses, so recycled rows do not keep old values.
 */
package com.jaldavia.gift.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;

/**
 * 礼物背包里礼物列表
 */

public class GiftKnspackPresentAdapter extends BaseQuickAdapter<KnapsackInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, KnapsackInfo item) {
        bindPresentItem(helper, item);
    }

    public GiftKnspackPresentAdapter() {
        super(R.layout.gift_knspack_present_adapter);
    }

    protected void bindPresentItem(BaseViewHolder helper, KnapsackInfo item) {
        // The empty-string prefix makes the price text; an int passed to setText would be treated
        // as a string resource id.
        helper.setText(R.id.tv_gold, "" + item.getGoldPrice());
        TextView goldView = helper.getView(R.id.tv_gold);
        // Gift type 5 uses the app module's common_task_gold and every other type uses
        // ic_shop_gold1. Because both branches set a drawable, no icon is left over from a
        // recycled row.
        if (item.getGiftType() == 5) {
            goldView.setCompoundDrawablesRelative(
                    TextViewDrawableUtils.getDrawable(helper.itemView.getContext(), com.jaldavia.app.R.drawable.common_task_gold),
                    null,
                    null,
                    null
            );
        } else {
            goldView.setCompoundDrawablesRelative(
                    TextViewDrawableUtils.getDrawable(helper.itemView.getContext(), R.drawable.ic_shop_gold1),
                    null,
                    null,
                    null
            );
        }
        // This list never shows the label, even though the layout contains it.
        helper.setVisible(R.id.iv_gift_label, false);
        // For example, a gift named Rose with a count of 3 reads "Rose x3".
        helper.setText(R.id.tv_car_name, item.getGiftName() + " x" + item.getUserGiftPurseNum());
        ImageLoadUtils.loadImage(mContext, item.getGiftUrl(), (ImageView) helper.getView(R.id.iv_car_style));
    }
}
