/*
 * Builds one row per blacklisted member and passes each remove tap to the RoomBlackDelete set on
 * the adapter. The adapter never changes its own data, so a row goes away only when the screen
 * updates the list.
 */
package com.jaldavia.mobile.room.avroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

/**
 * The members on a room's blacklist: avatar, nick and a "remove" button, whose tap is handed to
 * the RoomBlackDelete (the screen confirms and removes).
 */
public class RoomBlackAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

    public interface RoomBlackDelete {
        void removeFromBlackList(IMChatRoomMember member);
    }

    /**
     * The delegate is read when the tap happens, not when the row is bound, so one set after
     * binding still gets the taps. While it is null, taps do nothing.
     */
    private RoomBlackDelete onRoomBlackDelete;

    public RoomBlackAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnRoomBlackDelete(RoomBlackDelete onRoomBlackDelete) {
        this.onRoomBlackDelete = onRoomBlackDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        helper.setText(R.id.room_black_tv_nick, item.getNick());
        ImageView avatar = helper.getView(R.id.room_black_iv_avatar);
        ImageLoadUtils.loadAvatar(avatar.getContext(), item.getAvatar(), avatar);
        // Rows are recycled, so a new listener is set on every bind. It captures this bind's item,
        // so a tap always names the member the row is currently showing.
        helper.getView(R.id.room_black_tv_remove).setOnClickListener(v -> {
            if (onRoomBlackDelete != null) {
                onRoomBlackDelete.removeFromBlackList(item);
            }
        });
    }
}
