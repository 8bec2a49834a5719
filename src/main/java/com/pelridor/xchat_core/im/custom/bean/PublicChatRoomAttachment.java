/*
 * Carries one lobby square message as a room message: the sender's uid, nick and avatar, the text,
 * a price, a send time and a roomUid, plus the sender's experience and charm levels. parseData
 * reads every key from the "data" object and packData writes the same nine keys, so both levels
 * travel with the message, unlike the time field inherited from IMCustomAttachment.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A message of the lobby square (first 15, or 45 with other seconds than 1 and 2); it carries the
 * sender's levels.
 */
public class PublicChatRoomAttachment extends IMCustomAttachment {

    private long uid;
    private String nick;
    private String avatar;
    private String content;
    private int price;
    /**
     * Comes from the payload; the inherited time field is separate and parseData does not set it.
     */
    private long sendTime;
    private long roomUid;

    public PublicChatRoomAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        avatar = data.getString("avatar");
        content = data.getString("content");
        // A missing price, like any missing number here, reads as 0.
        price = data.getIntValue("price");
        sendTime = data.getLongValue("sendTime");
        roomUid = data.getLongValue("roomUid");
        // The levels go into the inherited fields, so getExperLevel and getCharmLevel return them
        // for the chat list.
        experLevel = data.getIntValue("experLevel");
        charmLevel = data.getIntValue("charmLevel");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("avatar", avatar);
        data.put("content", content);
        data.put("price", price);
        data.put("sendTime", sendTime);
        data.put("roomUid", roomUid);
        data.put("experLevel", experLevel);
        data.put("charmLevel", charmLevel);
        return data;
    }
}
