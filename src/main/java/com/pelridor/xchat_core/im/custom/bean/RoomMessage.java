/*
 * Models one entry in the room chat list. It holds the room id, text content, route, the sender's
 * member record, optional gift, broadcast and custom attachment payloads, and a label URL.
 * getItemType serves MultiItemEntity for a multi-type list adapter, while getRoomTalkType and the
 * local id accessors serve IRoomTalkMessage. Only the no-argument constructor stamps a local id,
 * from the current time.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;
import com.pelridor.xchat_core.manager.message.IRoomTalkMessage;

import java.io.Serializable;

public class RoomMessage implements MultiItemEntity, IRoomTalkMessage, Serializable {
    private String room_id;
    private String content;
    private String route;
    private String mLocalId;
    private GiftMessage giftMessage;
    private BroadcastBean broadcastBean;
    private IMCustomAttachment attachment;
    private String labelUrl;
    /**
     * Returned by getRoomTalkType and changed only through setTalkType; it stays 0 until that
     * call.
     */
    private int mTalkType;

    /**
     * The list view type returned by getItemType; it stays 0 until setItemType is called.
     */
    private int itemType;

    public void setLabelUrl(String url) {
        this.labelUrl = url;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    private IMChatRoomMember imChatRoomMember;

    public IMCustomAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(IMCustomAttachment attachment) {
        this.attachment = attachment;
    }

    public RoomMessage() {
        // Uses the current millisecond count as a decimal string, so two messages made in the same
        // millisecond share one id.
        setLocalId("" + System.currentTimeMillis());
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public RoomMessage(String room_id, String content) {
        // This constructor skips setLocalId, so getLocalId returns null for these messages until
        // an id is set.
        this.room_id = room_id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public IMChatRoomMember getImChatRoomMember() {
        return imChatRoomMember;
    }

    public void setImChatRoomMember(IMChatRoomMember imChatRoomMember) {
        this.imChatRoomMember = imChatRoomMember;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public GiftMessage getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(GiftMessage giftMessage) {
        this.giftMessage = giftMessage;
    }

    public BroadcastBean getBroadcastBean() {
        return broadcastBean;
    }

    public void setBroadcastBean(BroadcastBean broadcastBean) {
        this.broadcastBean = broadcastBean;
    }

    @Override
    public String toString() {
        // Leaves out the local id, gift, broadcast, label, item type and talk type. The member and
        // attachment print through their own toString.
        return "RoomMessage{" +
                "room_id='" + room_id + '\'' +
                ", content='" + content + '\'' +
                ", route='" + route + '\'' +
                ", imChatRoomMember=" + imChatRoomMember +
                ", attachment=" + attachment +
                '}';
    }

    @Override
    public int getRoomTalkType() {
        return mTalkType;
    }

    public void setTalkType(int talkType) {
        this.mTalkType = talkType;
    }

    @Override
    public void setLocalId(String id) {
        // Every id assignment is logged, including the one from the no-argument constructor.
        L.debug("RoomMessage","setLocalId: id = "+id);
        this.mLocalId = id;
    }

    @Override
    public String getLocalId() {
        return mLocalId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
