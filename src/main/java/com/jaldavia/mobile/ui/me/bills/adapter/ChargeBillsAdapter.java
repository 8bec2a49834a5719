/*
 * Binds charge records: type 2 rows use list_charge_bills_item and are filled from the entity's
 * mChargeExpendInfo, with the date left to the header rows.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.ExpendInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class ChargeBillsAdapter extends BillBaseAdapter {

    public ChargeBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);

    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo chargeExpendInfo = item.mChargeExpendInfo;
        // Rows without charge info are left as they are.
        if (chargeExpendInfo == null) {
            return;
        }
        // Gold gets a plus sign and the gold unit, for example 100 shows as "+100金币". The time
        // shows only hours to seconds.
        helper.setText(R.id.tv_money, "" + chargeExpendInfo.getChannel())
                .setText(R.id.tv_gold, "+" + chargeExpendInfo.getGoldNum() + "金币")
                .setText(R.id.tv_charge_time, TimeUtils.format(chargeExpendInfo.getRecordTime(), "HH:mm:ss"));

    }
}
