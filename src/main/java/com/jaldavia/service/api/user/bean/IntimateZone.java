/*
 * Flat record pairing one user with a second user, each described by uid, erBanNo, nick and
 * avatar, plus gift, level and intimacy details shared by the pair. Every member is a plain getter
 * or setter over a private field, so the object keeps no rule between fields, and any field left
 * unset reads 0 or null.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

public class IntimateZone implements Serializable {

    /**
     * Held as int, while SafetyInfo and OverExtractionBean keep uid as long. Moving a value from
     * those classes into here needs a narrowing cast, which drops bits above the int range.
     */
    private int uid;
    private int erBanNo;
    private String nick;
    private String avatar;
    /**
     * The bosomFriend-prefixed fields mirror uid, erBanNo, nick and avatar for the second user, so
     * setting one side never fills the other.
     */
    private int bosomFriendUid;
    private int bosomFriendErBanNo;
    private String bosomFriendNick;
    private String bosomFriendAvatar;
    private String giftName;
    private String giftPic;
    private String levelName;
    /**
     * Only intimacy is numeric; intimacyTotal and days are strings, so comparing or adding them
     * means parsing first (for example, "12" must become 12).
     */
    private int intimacy;
    private String intimacyTotal;
    private String days;
    /**
     * Separate from levelName; the two names are stored independently and may differ.
     */
    private String intimacyLevelName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(int erBanNo) {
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

    public int getBosomFriendUid() {
        return bosomFriendUid;
    }

    public void setBosomFriendUid(int bosomFriendUid) {
        this.bosomFriendUid = bosomFriendUid;
    }

    public int getBosomFriendErBanNo() {
        return bosomFriendErBanNo;
    }

    public void setBosomFriendErBanNo(int bosomFriendErBanNo) {
        this.bosomFriendErBanNo = bosomFriendErBanNo;
    }

    public String getBosomFriendNick() {
        return bosomFriendNick;
    }

    public void setBosomFriendNick(String bosomFriendNick) {
        this.bosomFriendNick = bosomFriendNick;
    }

    public String getBosomFriendAvatar() {
        return bosomFriendAvatar;
    }

    public void setBosomFriendAvatar(String bosomFriendAvatar) {
        this.bosomFriendAvatar = bosomFriendAvatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public String getIntimacyTotal() {
        return intimacyTotal;
    }

    public void setIntimacyTotal(String intimacyTotal) {
        this.intimacyTotal = intimacyTotal;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getIntimacyLevelName() {
        return intimacyLevelName;
    }

    public void setIntimacyLevelName(String intimacyLevelName) {
        this.intimacyLevelName = intimacyLevelName;
    }
}
