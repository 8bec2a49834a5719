/*
 * Binds invite records to list rows the same way as the friend list and also shows each record's
 * packet amount; convert passes every row to bindRecord.
 */
package com.jaldavia.mobile.ui.me.withdraw.adapter;

import android.content.Context;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.xchat_core.redpacket.bean.UserPacketInviteRecordBean;
import com.pelridor.xchat_framework.util.util.TimeUtils;

public class InvitePacketAdapter extends BaseQuickAdapter<UserPacketInviteRecordBean, BaseViewHolder> {

    private Context context;

    protected InvitePacketAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPacketInviteRecordBean item) {
        bindRecord(helper, item);
    }


    protected void bindRecord(BaseViewHolder helper, final UserPacketInviteRecordBean record) {
        RoundedImageView roundedImageView = helper.getView(R.id.riv_avatar);
        // The context comes from the row's itemView and is written to the field on every bind,
        // replacing the previous row's value.
        context = helper.itemView.getContext();
        ImageLoadUtils.loadPlainImage(context, record.getAvatar(), roundedImageView);
        helper.setText(R.id.mt_user_nikc, record.getNick());
        helper.setText(R.id.tv_user_time, TimeUtils.formatTime(
                record.getCreateTime(),
                "yyyy-MM-dd"));
        // The amount is built by concatenation, so a packet number of 5 yields the label " + 5 元 "
        // with its surrounding spaces.
        helper.setText(R.id.tv_packet_num, " + " + record.getPacketNum() + " 元 ");
    }


}
