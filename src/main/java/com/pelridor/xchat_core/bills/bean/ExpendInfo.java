/*
 * Holds one bill entry as plain fields with getters and setters and no logic. The same class
 * serves a gift spending and a recharge, so channel matters only for a recharge.
 */
package com.pelridor.xchat_core.bills.bean;

import java.io.Serializable;

/**
 * A spending (a gift sent) or a recharge of the bill lists: what, to whom, how much gold, when
 * (recordTime, milliseconds) and, for a recharge, the payment channel.
 */
public class ExpendInfo implements Serializable {

    private String giftName;
    private String giftPic;
    private String targetNick;
    /**
     * goldNum is a long, so large sums do not overflow an int.
     */
    private long goldNum;
    private String channel;
    /**
     * Milliseconds since the epoch, the same unit as the day keys of ExpendListInfo; new
     * Date(recordTime) gives the moment.
     */
    private long recordTime;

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

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    @Override
    public String toString() {
        // Prints all six fields.
        return "ExpendInfo{giftName=" + giftName + ", giftPic=" + giftPic + ", targetNick=" + targetNick + ", goldNum=" + goldNum + ", channel=" + channel + ", recordTime=" + recordTime + "}";
    }
}
