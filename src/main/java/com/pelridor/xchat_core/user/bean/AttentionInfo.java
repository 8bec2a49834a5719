/*
 * Holds one followed user as parsed from the attention-list answer, with plain getters and
 * setters; only getName adds logic.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * A user the signed-in user follows (attention list).
 */
public class AttentionInfo {

    private long uid;
    private long erbanNo;
    private String nick;
    /** display name; the nick when not set */
    private String name;
    private String avatar;
    /** 1 = male, 2 = female */
    private int gender;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Falls back only when name is null. A null name with nick "abc" gives "abc", while an empty
     * name is returned as it is.
     */
    public String getName() {
        return name == null ? nick : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        // Lists every field, using the stored name rather than the nick fallback.
        return "AttentionInfo{uid=" + uid + ", erbanNo=" + erbanNo + ", nick=" + nick + ", name=" + name + ", avatar=" + avatar + ", gender=" + gender + "}";
    }
}
