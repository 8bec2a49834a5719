/*
 * Carries an invitation to a room inside a custom NIM message. parseData reads a uid, nick and
 * avatar and the roomUid of the room from the "data" object, and packData writes the same four
 * keys, which CustomAttachment.toJson wraps with first and second.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * An invitation to a room (first 21).
 */
public class InviteFriendAttachment extends CustomAttachment {

    private long uid;
    private String nick;
    private String avatar;
    private long roomUid;

    public InviteFriendAttachment(int first, int second) {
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
        // Missing numeric keys read as 0, so a message without roomUid names room 0 rather than
        // failing.
        roomUid = data.getLongValue("roomUid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("avatar", avatar);
        data.put("roomUid", roomUid);
        return data;
    }
}
