/*
 * Lists red packet records in which a row's type picks its layout: type 1 is a consume row and
 * type 2 is an exchange row, both filled from mRedBagInfo. The convertBill override skips the
 * base's date-header path, so convertDetail receives every non-null entity and switches on its
 * type to call bindConsume or bindExchange. Both bindings show only hours to seconds for the
 * record time.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.RedBagListInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

/**
 * 红包收支
 */

public class RedBagBillsAdapter extends BillBaseAdapter {
	/**
	 * This is the log tag for the debug line in convertDetail.
	 */
	private static final String TAG = "RedBagBillsAdapter";

	/**
	 * Type 1 is registered again, replacing the base's date header layout with the consume layout
	 * in this adapter, so every row, type 1 too, is bound by convertDetail.
	 */
	public RedBagBillsAdapter(List<BillItemEntity> data) {
		super(data);
		addItemType(1, R.layout.common_item_task_consume);
		addItemType(2, R.layout.common_item_task_exchange);
	}

	/**
	 * The base method would treat type 1 as a header and parse entity.time. Here type 1 is a
	 * consume row, so all rows go to convertDetail.
	 */
	@Override
	protected void convertBill(BaseViewHolder helper, BillItemEntity entity) {
		if (entity != null) {
			convertDetail(helper, entity);
		}
	}

	@Override
	public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
		RedBagListInfo.CommonDetailsBean billsBean = item.mRedBagInfo;
		// Every bound row's type is logged before the red packet info is checked.
		L.debug(TAG, "convertNormal type: %d", item.getItemType());
		if (billsBean == null) {
			return;
		}

		// Only types 1 and 2 get bound. Any other type leaves the row as it is.
		switch (item.getItemType()) {
			case 2: {
				bindExchange(helper, billsBean);
			}
			break;
			case 1: {
				bindConsume(helper, billsBean);
			}
			break;
		}
	}


	private void bindConsume(BaseViewHolder helper, RedBagListInfo.CommonDetailsBean billsBean) {
		TextView mTaskNick = helper.getView(R.id.common_tv_task_nick);
		TextView mTaskContent = helper.getView(R.id.common_tv_task_content);
		TextView mTaskTime = helper.getView(R.id.common_tv_task_time);

		// The item name and cost are joined with "- ". For example, name "A" with cost 5 shows "A-
		// 5".
		mTaskNick.setText(billsBean.getItemName() + "- " + billsBean.getCost());
		mTaskContent.setText(billsBean.getConsumeName());
		mTaskTime.setText(TimeUtils.format(billsBean.getTime(), "HH:mm:ss"));
	}

	private void bindExchange(BaseViewHolder helper, RedBagListInfo.CommonDetailsBean billsBean) {
		ImageView mTaskGiftImg = helper.getView(R.id.common_iv_task_gift);
		TextView mTaskGiftNickName = helper.getView(R.id.common_tv_task_gift_nick);
		TextView mTaskExchangeNickName = helper.getView(R.id.common_iv_task_exchange_nick);
		TextView mTaskUseGift = helper.getView(R.id.common_iv_task_gift_gold);
		TextView mTaskExchangeTime = helper.getView(R.id.common_iv_task_exchange_time);

		// The image loads with the view's own context rather than the adapter's mContext.
		ImageLoadUtils.loadImageNoCrop(mTaskGiftImg.getContext(), billsBean.getItemPic(), mTaskGiftImg);
		mTaskGiftNickName.setText(billsBean.getItemName());
		mTaskExchangeNickName.setText(billsBean.getConsumeName());
		// The cost is shown as a deduction in the 铜锣烧 unit. For example, 3 shows "-3 铜锣烧".
		mTaskUseGift.setText("-" + billsBean.getCost() + " 铜锣烧");
		mTaskExchangeTime.setText(TimeUtils.format(billsBean.getTime(), "HH:mm:ss"));
	}
}
