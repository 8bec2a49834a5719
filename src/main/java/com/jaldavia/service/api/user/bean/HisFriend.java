/*
 * Serializable record of one past intimate-friend bond, with one getter and setter per field and
 * no logic.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * A former intimate friend: who, and from when to when.
 */
public class HisFriend implements Serializable {
    private String nick;
    private String avatar;
    /**
     * There is no uid field here, unlike BosomFriend; erBanNo is the long kept instead.
     */
    private long erBanNo;
    private int days;
    /**
     * Both ends are Strings here, unlike BosomFriend where startTime is a long, and each end has a
     * companion content text. Nothing checks that days matches the gap between startTime and
     * endTime.
     */
    private String startTime;
    private String startContent;
    private String endTime;
    private String endContent;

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

    public long getErBanNo() {
        return erBanNo;
    }

    public void setErBanNo(long erBanNo) {
        this.erBanNo = erBanNo;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartContent() {
        return startContent;
    }

    public void setStartContent(String startContent) {
        this.startContent = startContent;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndContent() {
        return endContent;
    }

    public void setEndContent(String endContent) {
        this.endContent = endContent;
    }
}
