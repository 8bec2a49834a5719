/*
 * Holds one magic use between two users as plain mutable fields with no logic. The display text
 * lives in message, stored as given, so nothing here builds it from the nick and name fields, and
 * changing a nick does not change the text.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * A magic gift used in a room (who on whom) and the text to show.
 */
public class MagicInfo implements Serializable {

    private long uid;
    private String nick;
    private long targetUid;
    private String targetNick;
    /**
     * magicId and magicName describe the magic, while giftName is a separate field the class does
     * not tie to them.
     */
    private int magicId;
    private String magicName;
    private String giftName;
    private String picUrl;
    /**
     * Null until set; a reader should not assume a message exists just because the ids are set.
     */
    private String message;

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

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public int getMagicId() {
        return magicId;
    }

    public void setMagicId(int magicId) {
        this.magicId = magicId;
    }

    public String getMagicName() {
        return magicName;
    }

    public void setMagicName(String magicName) {
        this.magicName = magicName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Omits giftName, picUrl and message, so logs do not show the text that was displayed.
     */
    @Override
    public String toString() {
        return "MagicInfo{uid=" + uid + ", nick=" + nick + ", targetUid=" + targetUid + ", targetNick=" + targetNick + ", magicId=" + magicId + ", magicName=" + magicName + "}";
    }
}
