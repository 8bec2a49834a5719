/*
 * Adapter for the manager list: each row shows a member's avatar, nickname and gender icon plus a
 * remove icon, and clicks on that icon go to the single listener the host sets with
 * setOnRemoveListener. The library calls convert for each row, and convert delegates to bindItem.
 */
package com.jaldavia.room.setting.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * 描述：房间管理员列表
 */
public class RoomManagerAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {
    private OnRemoveListener removeListener;

    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        bindItem(helper, item);
    }

    public RoomManagerAdapter(@Nullable List<IMChatRoomMember> data) {
        super(R.layout.room_manager_list_item, data);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    protected void bindItem(BaseViewHolder helper, final IMChatRoomMember item) {
        ImageView avatarView = helper.getView(R.id.room_iv_manager_avatar);
        TextView nickView = helper.getView(R.id.room_tv_manager_nick);
        ImageView genderView = helper.getView(R.id.room_iv_manager_gender);
        ImageView removeView = helper.getView(R.id.room_iv_manager_remove);
        ImageLoadUtils.loadAvatar(avatarView.getContext(), item.getAvatar(), avatarView);
        nickView.setText(item.getNick());
        // The gender icon uses selected state: a value of 2 selects it, and any other value leaves
        // it unselected, so the drawable decides the look.
        genderView.setSelected(item.getGender() == 2);
        // A new click listener is set on each bind, so a recycled row reports the member it
        // currently shows; with no listener set, the click does nothing.
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onRemove(item.getNick(), item.getAccount());
                }
            }
        });
    }

    public interface OnRemoveListener {
        void onRemove(String nick, String account);
    }
}
