/*
 * Holds one row of a room's contribution ranking: who contributed, their display details and
 * levels, and the total gold spent. Values are stored as received through plain getters and
 * setters; nothing here sorts rows or computes totals.
 */
package com.pelridor.xchat_core.room.queue.bean;

import java.io.Serializable;

/**
 * A row of a room's contribution ranking: the contributor (ctrbUid) and the gold they spent.
 */
public class RoomConsumeInfo implements Serializable {

    /**
     * The contributor's uid, named ctrbUid in this row rather than uid.
     */
    private long ctrbUid;
    private String nick;
    private String avatar;
    private int gender;
    /**
     * A long number kept as received, separate from ctrbUid.
     */
    private long erbanNo;
    /**
     * The total comes from the server as one long value; this class does not add anything up.
     */
    private long sumGold;
    /**
     * Both levels are ints kept as received; nothing here derives them from sumGold.
     */
    private int experLevel;
    private int charmLevel;

    public long getCtrbUid() {
        return ctrbUid;
    }

    public void setCtrbUid(long ctrbUid) {
        this.ctrbUid = ctrbUid;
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

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public long getSumGold() {
        return sumGold;
    }

    public void setSumGold(long sumGold) {
        this.sumGold = sumGold;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    @Override
    public String toString() {
        // Leaves out experLevel and charmLevel, so log lines do not show the levels.
        return "RoomConsumeInfo{ctrbUid=" + ctrbUid + ", nick=" + nick + ", avatar=" + avatar + ", gender=" + gender + ", erbanNo=" + erbanNo + ", sumGold=" + sumGold + "}";
    }
}
