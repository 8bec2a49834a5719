/*
 * Holds the online user list and a queue of members who entered. Both are concurrent collections
 * returned live, so callers add and remove entries directly.
 */
package com.jaldavia.service.api.room.info;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在线用户信息
 */

public class UserListInfo implements Serializable {

    private List<IMChatRoomMember> mUserList = new CopyOnWriteArrayList<>();
    // 进入房间后的人员信息集合
    private ConcurrentLinkedQueue<IMChatRoomMember> mMemberComeMsgQueue = new ConcurrentLinkedQueue<>();

    public List<IMChatRoomMember> getUserList() {
        return mUserList;
    }

    public ConcurrentLinkedQueue<IMChatRoomMember> getMemberComeMsgQueue() {
        return mMemberComeMsgQueue;
    }
}
