/*
 * List adapter for room blacklist members: every row inflates list_item_room_black, and the
 * library's convert callback hands each member and its row holder to convertMember, which a
 * subclass can override to fill the row.
 */
package com.jaldavia.room.setting.black;

import com.jaldavia.room.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

/**
 * 描述：房间黑名单列表
 */
public class RoomBlackAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {
    boolean enabled = false;

    public RoomBlackAdapter() {
        super(R.layout.list_item_room_black);

    }


    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        convertMember(helper, item);
    }

    protected void convertMember(BaseViewHolder helper, IMChatRoomMember item) {

    }

    public interface RoomBlackDelete {

    }
}
