/*
 * Carries a change of the mic queue as a room message: a member's uid and nick and a position.
 * parseData reads them from the "data" object and packData writes them back under the same keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * The queue for the mic changed (first 17).
 */
public class MicInListAttachment extends IMCustomAttachment {

    private long uid;
    private String nick;
    private int position;

    public MicInListAttachment(int first, int second) {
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        // A missing position reads as 0, which cannot be told apart from a real position 0 after
        // parsing.
        position = data.getIntValue("position");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("position", position);
        return data;
    }
}
