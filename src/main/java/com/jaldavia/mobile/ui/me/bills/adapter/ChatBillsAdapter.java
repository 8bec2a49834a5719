/*
 * Binds chat income rows from mChatInComeInfo: both nicknames, the time, an amount with a matching
 * label, and the two avatars. No type 2 layout is registered here, so only the base header type
 * has a layout.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import android.content.Context;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.IncomeInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

public class ChatBillsAdapter extends BillBaseAdapter {

    /**
     * The constructor is protected and starts the adapter with null data.
     */
    protected ChatBillsAdapter() {
        super(null);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo chatInComeInfo = item.mChatInComeInfo;
        if (chatInComeInfo == null) {
            return;
        }

        // The nicknames are joined as target, then "&", then user, and the time comes from
        // TimeUtils.formatTime rather than a fixed pattern.
        helper.setVisible(R.id.rly_gold, true)
                .setText(R.id.tv_user_pro, chatInComeInfo.getTargetNick() + "&" + chatInComeInfo.getUserNick())
                .setText(R.id.tv_date, TimeUtils.formatTime(chatInComeInfo.getRecordTime()))
                .setText(R.id.tv_gold, chatInComeInfo.getGoldNum() != 0 ?
                        String.valueOf(chatInComeInfo.getGoldNum())
                        : "+" + chatInComeInfo.getDiamondNum())
                .setText(R.id.tv_bill_type, chatInComeInfo.getGoldNum() != 0
                        ? mContext.getString(R.string.gift_expend_gold)
                        : mContext.getString(R.string.gift_income_gold));

        CircleImageView ivUserAvatar = helper.getView(R.id.user_avatar);
        CircleImageView ivProAvatar = helper.getView(R.id.pro_avatar);

        // The user's avatar goes into user_avatar and the target's avatar goes into pro_avatar.
        ImageLoadUtils.loadImageNoCrop(mContext, chatInComeInfo.getUserAvatar(), ivUserAvatar);
        ImageLoadUtils.loadImageNoCrop(mContext, chatInComeInfo.getTargetAvatar(), ivProAvatar);

    }
}
