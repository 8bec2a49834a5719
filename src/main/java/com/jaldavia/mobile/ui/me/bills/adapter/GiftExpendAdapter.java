/*
 * Binds gift-sending records: type 2 rows use list_expend_gift_item and are filled from
 * mGiftExpendInfo with the cost, the receiver, the gift name, the full date and time, and the gift
 * picture.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.ExpendInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class GiftExpendAdapter extends BillBaseAdapter {

    public GiftExpendAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);

    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo expendInfo = item.mGiftExpendInfo;
        if (expendInfo == null) {
            return;
        }
        // Gold is shown as a deduction, for example 50 shows as "-50金币". The gift name goes into
        // tv_user_name, and the receiver's nickname goes into tv_send_name after the "收礼人" label.
        helper.setText(R.id.tv_gift_income, "-" + expendInfo.getGoldNum() + "金币")
                .setText(R.id.tv_send_name, "收礼人: " + expendInfo.getTargetNick())
                .setText(R.id.tv_user_name, expendInfo.getGiftName())
                .setText(R.id.gift_date, TimeUtils.format(expendInfo.getRecordTime(), "yyyy-MM-dd HH:mm:ss"));
        // The gift picture fills img_avatar.
        ImageView imgView = (ImageView) helper.getView(R.id.img_avatar);
        ImageLoadUtils.loadPlainImage(mContext, expendInfo.getGiftPic(), imgView);
    }
}
