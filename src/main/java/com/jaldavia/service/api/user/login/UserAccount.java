/*
 * Holds one signed-in account's identity, tokens and flags as a Serializable bean of plain getters
 * and setters. No setter checks or changes its argument, so each value is stored exactly as given.
 * toString prints nine of the eleven fields and leaves out hasNews and roomUid.
 */
package com.jaldavia.service.api.user.login;

import java.io.Serializable;

/**
 * <p> CurrentUserInfo </p>
 */

public class UserAccount implements Serializable {
    /**
     * Strings stay null and primitives stay 0 or false until their setter is called.
     */
    private String avatar;//用户头像
    private long erBanNo;//靓号 = PrettyNo
    private String nick;//用户昵称
    private long uid;       //用户uid
    private String token;
    private String tokenHead;
    private String fakeToken;
    private boolean hasMobile;
    private String netEaseToken;
    private boolean hasNews;//消息
    /**
     * roomUid and hasNews have their accessors below toString and do not appear in its output.
     */
    private long roomUid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(long erBanNo) {
        this.erBanNo = erBanNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenHead() {
        return tokenHead;
    }

    public void setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
    }

    public String getFakeToken() {
        return fakeToken;
    }

    public void setFakeToken(String fakeToken) {
        this.fakeToken = fakeToken;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    public String getNetEaseToken() {
        return netEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        this.netEaseToken = netEaseToken;
    }

    @Override
    public String toString() {
        // An unset string prints as the word null inside the quotes, for example nick='null', and
        // an unset uid prints as uid=0.
        return "UserAccount{" +
                "avatar='" + avatar + '\'' +
                ", erBanNo=" + erBanNo +
                ", nick='" + nick + '\'' +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", tokenHead='" + tokenHead + '\'' +
                ", fakeToken='" + fakeToken + '\'' +
                ", hasMobile=" + hasMobile +
                ", netEaseToken='" + netEaseToken + '\'' +
                '}';
    }

    public boolean isHasNews() {
        return hasNews;
    }

    public void setHasNews(boolean hasNews) {
        this.hasNews = hasNews;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }
}
