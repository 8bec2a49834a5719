/*
 * Contract through which a presenter hands the view a room's members: either the full online list
 * or the results of a nickname search.
 */
package com.jaldavia.room.exhibition.online;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

/**
 * 类说明：在线状态View
 */

public interface IOnlineView {

    void showOnlineUsers(List<IMChatRoomMember> members);
    void showSearchResults(List<IMChatRoomMember> members);

}
