/*
 * Binds one ChargeBean to each list_item_charge row of a BaseQuickAdapter list. convert hands the
 * work to bindChargeItem, which writes the product name, the formatted money and the description.
 * It also copies the item's isSelected flag onto the row container and both text views, so their
 * selected-state styling follows the model.
 */
package com.jaldavia.mobile.ui.me.wallet.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.pay.bean.ChargeBean;

import java.util.Objects;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean ,BaseViewHolder > {

    public ChargeAdapter() {
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        bindChargeItem(helper ,item );
    }

    protected void bindChargeItem(BaseViewHolder baseViewHolder , ChargeBean chargeBean){
        // A null item returns before anything is set, so a reused row keeps whatever it showed
        // before.
        if (chargeBean == null){
            return;
        }
        baseViewHolder.setText(R.id.item_charge_gold ,chargeBean.prodName)
                .setText(R.id.item_charge_money
                        ,mContext.getString(R.string.charge_number , chargeBean.money))
                .setText(R.id.item_charge_warning ,chargeBean.prodDesc)
                .setVisible(R.id.item_charge_warning , !Objects.equals(chargeBean.prodDesc ,""));

        RelativeLayout layout = baseViewHolder.itemView.findViewById(R.id.rly_selector);
        layout.setSelected(chargeBean.isSelected);

        TextView chargeGold = baseViewHolder.getView(R.id.item_charge_gold);
        chargeGold.setSelected(chargeBean.isSelected);

        TextView textView = baseViewHolder.getView(R.id.item_charge_money);
        textView.setSelected(chargeBean.isSelected);
    }
}
