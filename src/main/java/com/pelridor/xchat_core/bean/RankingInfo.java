/*
 * Holds one ranking row as plain fields with getters and setters and no logic. Unlike
 * IMChatRoomMember it is not Serializable, so Java serialization of it fails.
 */
package com.pelridor.xchat_core.bean;

/**
 * A row of a ranking (charm, wealth, one gift): the user and their total; distance is how far
 * behind the row above.
 */
public class RankingInfo {

    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private int gender;
    private int charmLevel;
    private int experLevel;
    /**
     * totalNum and distance are long, so totals beyond the int range fit.
     */
    private long totalNum;
    /**
     * Follows the class's meaning. With rows totalling 500 and 320, the second row's distance is
     * 180. Nothing here sets it for the top row, so it is whatever arrives, or 0.
     */
    private long distance;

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

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        // Omits experLevel, totalNum and distance, so a logged row does not show its score.
        return "RankingInfo{uid=" + uid + ", erbanNo=" + erbanNo + ", nick=" + nick + ", avatar=" + avatar + ", gender=" + gender + ", charmLevel=" + charmLevel + "}";
    }
}
