/*
 * Display callbacks that RoomInviteActivity implements for member pages, search results and short
 * messages.
 */
package com.jaldavia.room.chair.invite;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public interface IInviteView {
    void showMembers(List<IMChatRoomMember> members);
    void showSearchResults(List<IMChatRoomMember> members);
    void showToast(String msg);
}
