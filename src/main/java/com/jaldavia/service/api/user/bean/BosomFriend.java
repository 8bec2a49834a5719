/*
 * Serializable value object for one intimate-friend slot, with a getter and a setter per field and
 * no checks or derived values. Nothing in the class ties the friend's details to the status value,
 * so every field can be set on its own, whatever the slot's state.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * An intimate-friend slot of a user: the friend, the bond and its state (1 bonded, 2 waiting, 3 empty).
 */
public class BosomFriend implements Serializable {
    /**
     * Primitive long, so a slot whose friend was never set reads as 0, not null.
     */
    private long uid;
    private String nick;
    private String avatar;
    /**
     * The setter accepts any int, so a value outside 1 to 3 is stored unchanged and passed on as
     * is.
     */
    private int status;
    private String bosomFriendName;
    private String levelName;
    private String giftPic;
    private int intimacy;
    private int days;
    /**
     * startTime is a long while endTime is a String, so the two ends of the bond arrive in
     * different forms and cannot be compared without first parsing endTime.
     */
    private long startTime;
    private String endTime;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBosomFriendName() {
        return bosomFriendName;
    }

    public void setBosomFriendName(String bosomFriendName) {
        this.bosomFriendName = bosomFriendName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
