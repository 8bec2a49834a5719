/*
 * Binds one withdrawal option per withdraw_item_new row. convert delegates to bindJewelItem, which
 * shows the cash amount and the diamond cost and copies isSelected onto the select icon and the
 * background text view.
 */
package com.jaldavia.mobile.ui.me.wallet.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;

public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo ,BaseViewHolder> {

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_item_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        bindJewelItem(helper ,item );
    }

    protected void bindJewelItem(BaseViewHolder helper, WithdrwaListInfo infoItem){
        // A null item returns early, leaving a reused row as it was.
        if(infoItem == null){
            return;
        }
        helper.setText(R.id.list_name ,infoItem.cashNum +"元");
        // The diamond count is cast to int before it is formatted with %d.
        helper.setText(R.id.tv_diamond,String.format("消耗%d钻石", (int)infoItem.diamondNum));

        ImageView iv = helper.itemView.findViewById(R.id.select_withdraw);
        iv.setSelected(infoItem.isSelected);

        TextView tv = helper.getView(R.id.user_tv_charge_item_bg);
        tv.setSelected(infoItem.isSelected);
    }

}
