/*
 * Shows backpack dress-up rows, headwear or car, in one shared row layout. Each row shows a
 * picture, the days remaining, a price with a currency icon chosen by buy type, the equip state,
 * and a name taken from the headwear or car field depending on the view type. convert passes every
 * bind to bindItemView. That method also registers the equip and renew icons as child clicks, so
 * the listener set on the adapter receives taps on them.
 */
package com.jaldavia.gift.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;

import java.util.List;

/**
 * 礼物背包里装扮列表
 */

public class GiftKnspackAttiredAllMoreRvAdapter extends BaseMultiItemQuickAdapter<GiftKnspackAttiredAllRvBean, BaseViewHolder> {

    /**
     * Runs once per bind, including on recycled rows, so every view state that bindItemView sets
     * must be set again in each branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, GiftKnspackAttiredAllRvBean item) {
        bindItemView(helper, item);
    }

    /**
     * Both item types inflate the same layout. The type each bean reports only decides which name
     * field bindItemView puts in tv_car_name.
     */
    public GiftKnspackAttiredAllMoreRvAdapter(List<GiftKnspackAttiredAllRvBean> data) {
        super(data);
        addItemType(1, R.layout.gift_knspack_attired_all_rv_adapter);
        addItemType(2, R.layout.gift_knspack_attired_all_rv_adapter);

    }

    public interface VggAction {

    }

    protected void bindItemView(BaseViewHolder helper, GiftKnspackAttiredAllRvBean item) {
        // Taps on these two ids go to the adapter's child click listener instead of being handled
        // in the row.
        helper.addOnClickListener(R.id.iv_gift_equip);
        helper.addOnClickListener(R.id.iv_renew);

        // Both branches set the background, so a recycled row never shows the selection of the
        // bean it held before.
        if (item.isSelect()) {
            helper.setVisible(R.id.gift_fl_sel_bg,true);
        } else {
            helper.setVisible(R.id.gift_fl_sel_bg,false);
        }

        ImageLoadUtils.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_car_style));
        // The day count goes into the text as-is; for example, 7 days remaining reads "剩余7天".
        helper.setText(R.id.tv_car_price, "剩余" + item.getDaysRemaining() + "天");
        // The empty-string prefix turns the number into text, because setText with a bare int
        // would be read as a resource id.
        helper.setText(R.id.tv_gold, "" + item.getGoldPrice());
        TextView goldView = helper.getView(R.id.tv_gold);
        // Buy types 1 and 3 use this module's ic_shop_gold1 and type 2 uses the app module's
        // common_task_gold. Any other buy type sets no drawable, so the row keeps whatever icon it
        // had before.
        if (item.getBuyType() == 1 || item.getBuyType() == 3) {
            goldView.setCompoundDrawablesRelative(
                    TextViewDrawableUtils.getDrawable(helper.itemView.getContext(), R.drawable.ic_shop_gold1),
                    null,
                    null,
                    null
            );
        } else if (item.getBuyType() == 2) {
            goldView.setCompoundDrawablesRelative(
                    TextViewDrawableUtils.getDrawable(helper.itemView.getContext(), com.jaldavia.app.R.drawable.common_task_gold),
                    null,
                    null,
                    null
            );
        }

        // For a value outside 0 to 2, the label and the equip icon keep the recycled row's state.
        // With 0, the equip icon is the layout's own.
        if (item.getIsPurse() == 1) {
            //设置为未装备
            helper.setVisible(R.id.iv_gift_label, false);
            ImageLoadUtils.loadResImage(mContext, R.drawable.gift_icon_to_equip, (ImageView) helper.getView(R.id.iv_gift_equip));
        } else if (item.getIsPurse() == 2) {
            //设置为已装备
            helper.setVisible(R.id.iv_gift_label, true);
            ImageLoadUtils.loadResImage(mContext, R.drawable.gift_icon_equip_down, (ImageView) helper.getView(R.id.iv_gift_equip));
        } else if (item.getIsPurse() == 0) {
            helper.setVisible(R.id.iv_gift_label, false);
            ImageLoadUtils.loadResImage(mContext, R.drawable.gift_icon_to_equip, (ImageView) helper.getView(R.id.iv_gift_equip));
        }

        // View type 1 shows the headwear name and type 2 the car name. Case 0 writes nothing, so
        // tv_car_name keeps its previous text.
        switch (helper.getItemViewType()) {
            case 0:
                break;

            case 1:
                helper.setText(R.id.tv_car_name, item.getHeadwearName());
                break;

            case 2:
                helper.setText(R.id.tv_car_name, item.getCarName());
                break;
        }
    }
};
