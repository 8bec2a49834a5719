/*
 * Carries a follow notice as a room message: parseData fills uid, nick and attentionUid from the
 * "data" object, and packData writes the same three keys back, so a round trip through
 * IMCustomAttachment.toJson and fromJson keeps them. The sender's levels are not written.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The signed-in user was followed in the room (first 47): uid is the one followed.
 */
public class AttentionAttachment extends IMCustomAttachment {

    private long uid;
    private String nick;
    private long attentionUid;

    public AttentionAttachment(int first, int second) {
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

    public long getAttentionUid() {
        return attentionUid;
    }

    public void setAttentionUid(long attentionUid) {
        this.attentionUid = attentionUid;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getLongValue gives 0 when a key is missing, so an absent uid or attentionUid reads as 0.
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        attentionUid = data.getLongValue("attentionUid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("attentionUid", attentionUid);
        return data;
    }
}
