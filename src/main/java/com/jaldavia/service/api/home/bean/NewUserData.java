/*
 * Holds one new user's card as plain fields: uid, erBanNo, nick, avatar, gender, content, the
 * mxUrl string and the hasNewUsers flag. Each accessor only reads or writes its own field.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * A new user of the meet tab.
 */
public class NewUserData implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    /**
     * The property here is spelled erBanNo, while HomeRecommendInfo and RoomInfo spell it erbanNo.
     * Any mapping or copy between these beans must use each class's own name.
     */
    private long erBanNo;
    private String content;
    private String mxUrl;
    /**
     * hasNewUsers is stored on each user record rather than on a list, and its getter is
     * isHasNewUsers.
     */
    private boolean hasNewUsers;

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

    public long getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(long erBanNo) {
        this.erBanNo = erBanNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMxUrl() {
        return mxUrl;
    }

    public void setMxUrl(String mxUrl) {
        this.mxUrl = mxUrl;
    }

    public boolean isHasNewUsers() {
        return hasNewUsers;
    }

    public void setHasNewUsers(boolean hasNewUsers) {
        this.hasNewUsers = hasNewUsers;
    }
}
