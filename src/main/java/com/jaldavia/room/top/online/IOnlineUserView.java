/*
 * Callback through which the online-user presenter hands ranked members to its view.
 */
package com.jaldavia.room.top.online;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public interface IOnlineUserView {

    void showOnlineUsers(List<IMChatRoomMember> members);

}
