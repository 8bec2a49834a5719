/*
 * Plain holder of per-user invite statistics with no logic of its own. Each field is read and
 * written only through its matching getter and setter, and toString prints them all for logging.
 * Numeric fields start at zero and the one text field starts at null until set.
 */
package com.pelridor.xchat_core.redpacket.bean;

/**
 * 谁被邀请的关系链
 */
public class StatPacketInviteDetailBean {

    private long uid;
    private int todayRegisterCount;
    private int totalRegisterCount;
    /**
     * Held as a double, so it can carry fractional values, but sums of decimal amounts may pick up
     * rounding error.
     */
    private double packetNum;
    /**
     * Kept as text rather than a number, so callers needing arithmetic must parse it first.
     */
    private String superiorBouns;
    private int directlyNum;
    private int lowerNum;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getTodayRegisterCount() {
        return todayRegisterCount;
    }

    public void setTodayRegisterCount(int todayRegisterCount) {
        this.todayRegisterCount = todayRegisterCount;
    }

    public int getTotalRegisterCount() {
        return totalRegisterCount;
    }

    public void setTotalRegisterCount(int totalRegisterCount) {
        this.totalRegisterCount = totalRegisterCount;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    public String getSuperiorBouns() {
        return superiorBouns;
    }

    public void setSuperiorBouns(String superiorBouns) {
        this.superiorBouns = superiorBouns;
    }

    public int getDirectlyNum() {
        return directlyNum;
    }

    public void setDirectlyNum(int directlyNum) {
        this.directlyNum = directlyNum;
    }

    public int getLowerNum() {
        return lowerNum;
    }

    public void setLowerNum(int lowerNum) {
        this.lowerNum = lowerNum;
    }

    @Override
    public String toString() {
        // Only superiorBouns is wrapped in quotes, since it is the one text field, so an unset
        // value prints as 'null' with the quotes.
        return "StatPacketInviteDetailBean{" +
                "uid=" + uid +
                ", todayRegisterCount=" + todayRegisterCount +
                ", totalRegisterCount=" + totalRegisterCount +
                ", packetNum=" + packetNum +
                ", superiorBouns='" + superiorBouns + '\'' +
                ", directlyNum=" + directlyNum +
                ", lowerNum=" + lowerNum +
                '}';
    }
}
