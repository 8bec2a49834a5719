/*
 * Holds a chat member and an int talk type, with no mapping of that type here. Both stay null or 0
 * until set.
 */
package com.jaldavia.service.api.room.info;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.io.Serializable;

public class TalkInfo implements Serializable {

    private IMChatRoomMember mChatMember;
    private int mTalkType;

    public IMChatRoomMember getChatMember() {
        return mChatMember;
    }

    public void setChatMember(IMChatRoomMember chatMember) {
        mChatMember = chatMember;
    }

    public int getTalkType() {
        return mTalkType;
    }

    public void setTalkType(int talkType) {
        mTalkType = talkType;
    }
}
