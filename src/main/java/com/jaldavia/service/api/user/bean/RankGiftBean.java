/*
 * Serializable row of the gift rank, pairing one gift (giftId, giftName, giftUrl) with one
 * sender's nick, avatar and totalNum. It has a getter and setter per field and no logic.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * A gift of the gift rank with its top sender.
 */
public class RankGiftBean implements Serializable {
    /**
     * giftId is an int. The sender has no uid in this row, only a nick and an avatar, so the row
     * cannot be tied back to a user by number.
     */
    private int giftId;
    private String giftName;
    private String giftUrl;
    private String nick;
    private String avatar;
    private int totalNum;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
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

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
