/*
 * Binds each MicMember to a gift_mic_item row. The avatar is loaded from the head URL, the
 * checkbox is labelled with the mic seat, and a selected member gets a highlighted background and
 * a checked box.
 */
package com.jaldavia.gift.dialog;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.MicMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GiftMicAdapter extends BaseQuickAdapter<MicMember, BaseViewHolder> {
    public GiftMicAdapter() {
        super(R.layout.gift_mic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicMember item) {
        convertMember(helper, item);
    }

    /**
     * Both branches set the background and the checked state. A recycled row needs this so the
     * previous member's selection does not show through.
     */
    protected void convertMember(BaseViewHolder helper, MicMember micMember) {
        CircleImageView civHead = helper.getView(R.id.gift_civ_avatar);
        RelativeLayout avatarContainer = helper.getView(R.id.avatar_container);
        ImageLoadUtils.loadAvatar(mContext, micMember.getHeadUrl(), civHead);
        CheckBox checkBox = helper.getView(R.id.cb_member_select);
        String name;
        // Position -1 gets a fixed text label, and any other position is shown one-based. The int
        // addition runs before the string concatenation, so position 0 yields "1", not "01".
        if (micMember.getPosition() == -1) {
            name = "房主";
        } else {
            name = micMember.getPosition() + 1 + "";
        }
        checkBox.setText(name);
        if (micMember.isSelected()) {
            avatarContainer.setBackgroundResource(R.drawable.bg_gift_dialog_avatar_selected);
            checkBox.setChecked(true);
        } else {
            avatarContainer.setBackground(null);
            checkBox.setChecked(false);
        }
    }
}
