/*
 * Holds one row of the invite reward record: the invited user's uid, nick and avatar, when the
 * reward was made and its amount. It only stores values through plain getters and setters, with no
 * checks, so unset fields stay 0 or null.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * A red packet earned by inviting a user: who was invited, when, and how much (yuan).
 */
public class UserPacketInviteRecordBean implements Serializable {

    private long uid;
    private String nick;
    private String avatar;
    /**
     * Kept as the long the server sends; this class does not convert or format it.
     */
    private long createTime;
    /**
     * A double so fractional amounts such as 1.5 yuan fit.
     */
    private double packetNum;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    @Override
    public String toString() {
        // Prints every field, for logging.
        return "UserPacketInviteRecordBean{uid=" + uid + ", nick=" + nick + ", avatar=" + avatar + ", createTime=" + createTime + ", packetNum=" + packetNum + "}";
    }
}
