/*
 * Describes one user entry of a search result or home room list, joining the user's profile (uid,
 * erBanNo, nick, avatar, gender) with the state of their room (title, tagPict, valid, roomId,
 * onlineNum). It is a serializable bean whose getters and setters do no checks; numbers default to
 * 0, strings to null and valid to false until set.
 */
package com.pelridor.xchat_core.home;

import java.io.Serializable;

/**
 * A user (and their room) in a search result or a home room list.
 * valid: the user's room is open.
 */
public class HomeRoomkt implements Serializable {

    private long uid;
    private long erBanNo;
    private String nick;
    private String avatar;
    private int gender;
    /** room title; null when the user has no room */
    private String title;
    private String tagPict;
    /**
     * False by default, so an entry whose flag was never set reads as a closed room.
     */
    private boolean valid;
    private long roomId;
    private int onlineNum;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    @Override
    public String toString() {
        // Prints only uid, erBanNo, nick, avatar, gender and title; tagPict, valid, roomId and
        // onlineNum are left out, so two entries for the same user with different room state print
        // alike.
        return "HomeRoomkt{uid=" + uid + ", erBanNo=" + erBanNo + ", nick=" + nick + ", avatar=" + avatar + ", gender=" + gender + ", title=" + title + "}";
    }
}
