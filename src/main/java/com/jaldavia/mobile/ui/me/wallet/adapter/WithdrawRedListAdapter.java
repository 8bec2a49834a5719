/*
 * Binds one red-packet withdrawal amount per withdraw_item row. convert delegates to
 * bindRedListItem, which puts a currency sign before the packet amount and mirrors isSelected on
 * the select icon and both text views.
 */
package com.jaldavia.mobile.ui.me.wallet.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.redpacket.bean.WithdrawRedListInfo;

public class WithdrawRedListAdapter extends BaseQuickAdapter<WithdrawRedListInfo ,BaseViewHolder> {

    public WithdrawRedListAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRedListInfo item) {
        bindRedListItem(helper ,item );
    }

    protected void bindRedListItem(BaseViewHolder helper, WithdrawRedListInfo infoItem){
        // A null item returns early, leaving a reused row as it was.
        if(infoItem == null){
            return;
        }
        helper.setText(R.id.list_name ,"¥"+ infoItem.getPacketNum());

        ImageView iv = helper.itemView.findViewById(R.id.select_withdraw);
        iv.setSelected(infoItem.isSelected);

        // list_name carries both the amount text and the selected state, so its styling changes
        // with selection.
        TextView tv = helper.getView(R.id.list_name);
        tv.setSelected(infoItem.isSelected);

        TextView tv2 = helper.getView(R.id.tv_wd_money);
        tv2.setSelected(infoItem.isSelected);
    }

}
