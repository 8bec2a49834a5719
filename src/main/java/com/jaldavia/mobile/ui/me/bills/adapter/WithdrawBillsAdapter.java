/*
 * Binds withdrawal records: type 2 rows use list_withdraw_bills_item and are filled from
 * mWithdrawInfo with the full date and time, the diamonds withdrawn and the money received.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.IncomeInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class WithdrawBillsAdapter extends BillBaseAdapter {


    public WithdrawBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_withdraw_bills_item);

    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo withdrawInfo = item.mWithdrawInfo;
        // Rows without withdrawal info are left as they are.
        if (withdrawInfo == null) {
            return;
        }


        // For example, 1000 diamonds and money 10 show as "提现1000钻石" and "+10元". This row carries
        // the full date because the header date is shown too.
        helper.setText(R.id.tv_date, TimeUtils.format(withdrawInfo.getRecordTime(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_diamondNum, "提现" + withdrawInfo.getDiamondNum() + "钻石")
                .setText(R.id.tv_money, "+" + withdrawInfo.getMoney() + "元");

    }
}
