/*
 * Holds the reply about a room-share reward: the user, the amount and whether there is a packet at
 * all. It only stores values; getters and setters do no checking.
 */
package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * The red packet earned by sharing a room (amount in yuan), if any.
 */
public class ShareRedBagInfo implements Serializable {

    private long uid;
    /**
     * A double, so fractional yuan such as 0.5 fit.
     */
    private double packetNum;
    /**
     * Kept apart from packetNum; nothing here ties the two together.
     */
    private boolean hasPacket;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    public boolean isHasPacket() {
        return hasPacket;
    }

    public void setHasPacket(boolean hasPacket) {
        this.hasPacket = hasPacket;
    }

    @Override
    public String toString() {
        return "ShareRedBagInfo{uid=" + uid + ", packetNum=" + packetNum + ", hasPacket=" + hasPacket + "}";
    }
}
