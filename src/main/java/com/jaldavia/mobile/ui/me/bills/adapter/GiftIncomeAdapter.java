/*
 * Binds gift income records from mGiftInComeInfo using the same list_expend_gift_item layout and
 * view ids as the expense adapter. It shows diamonds with a plus sign, the sender's nickname, the
 * gift name, and the time of day only.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.IncomeInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class GiftIncomeAdapter extends BillBaseAdapter {

	public GiftIncomeAdapter(List<BillItemEntity> data) {
		super(data);
		addItemType(2, R.layout.list_expend_gift_item);
	}

	@Override
	public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
		IncomeInfo inComeInfo = item.mGiftInComeInfo;
		if (inComeInfo == null) {
			return;
		}
		// The amount is in diamonds rather than gold, for example 20 shows as "+20钻石". Only hours
		// to seconds are shown, leaving the date to the header rows.
		helper.setText(R.id.tv_gift_income, "+" + inComeInfo.getDiamondNum() + "钻石")
		        .setText(R.id.tv_send_name, "送礼人: " + inComeInfo.getTargetNick())
		        .setText(R.id.tv_user_name, inComeInfo.getGiftName())
		        .setText(R.id.gift_date, TimeUtils.format(inComeInfo.getRecordTime(), "HH:mm:ss"));
		// The gift picture fills img_avatar, the same slot the expense adapter uses.
		ImageView imgView = helper.getView(R.id.img_avatar);
		ImageLoadUtils.loadPlainImage(mContext, inComeInfo.getGiftPic(), imgView);
	}
}
