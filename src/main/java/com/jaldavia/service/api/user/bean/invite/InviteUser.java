/*
 * Serializable record of one invited user, with a getter and setter per field and no logic.
 */
package com.jaldavia.service.api.user.bean.invite;

import java.io.Serializable;

/**
 * A user the user invited.
 */
public class InviteUser implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    /**
     * gender is a plain int with no mapping in this class.
     */
    private int gender;
    /**
     * createTime is a long set as given, and the class fixes no unit or time zone for it.
     */
    private long createTime;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
