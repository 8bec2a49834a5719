/*
 * Binds invite records to list rows: for each UserPacketInviteRecordBean the adapter's convert
 * hands the row holder to bindRecord, which loads the avatar URL into the rounded image and sets
 * the nickname and creation date.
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

public class InviteFriendAdapter extends BaseQuickAdapter<UserPacketInviteRecordBean, BaseViewHolder> {

    private Context context;

    protected InviteFriendAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPacketInviteRecordBean item) {
        bindRecord(helper, item);
    }


    /**
     * Creation time is shown as a date only, through TimeUtils.formatTime with the pattern
     * yyyy-MM-dd, so records from the same day show identical text.
     */
    protected void bindRecord(BaseViewHolder helper, final UserPacketInviteRecordBean record) {
        RoundedImageView roundedImageView = helper.getView(R.id.riv_avatar);
        ImageLoadUtils.loadPlainImage(roundedImageView.getContext(), record.getAvatar(), roundedImageView);
        helper.setText(R.id.mt_user_nikc, record.getNick());
        helper.setText(R.id.tv_user_time, TimeUtils.formatTime(
                record.getCreateTime(),
                "yyyy-MM-dd"));
    }
}
