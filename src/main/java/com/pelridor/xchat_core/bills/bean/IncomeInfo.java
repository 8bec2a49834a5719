/*
 * Holds one income entry as plain fields with getters and setters and no logic. One class covers a
 * gift received, a chat income and a withdrawal. Fields that do not apply to a kind stay null or
 * 0. Both sides of the transfer are kept, as user and target nick/avatar pairs.
 */
package com.pelridor.xchat_core.bills.bean;

import java.io.Serializable;

/**
 * An income of the bill lists (a gift received, a chat income, a withdrawal): who, the gift,
 * the gold or diamonds, the money (yuan) and when (recordTime, milliseconds).
 */
public class IncomeInfo implements Serializable {

    private String userNick;
    private String userAvatar;
    private String targetNick;
    private String targetAvatar;
    private String giftName;
    private String giftPic;
    /**
     * goldNum is a long and counts whole units. diamondNum and money are doubles, so they hold
     * fractions such as 0.5.
     */
    private long goldNum;
    private double diamondNum;
    /**
     * money is a double in yuan. Adding many doubles can drift by tiny fractions, so round to two
     * places before showing it.
     */
    private double money;
    /**
     * Milliseconds since the epoch, the same unit as ExpendInfo.recordTime, so both kinds can be
     * sorted together.
     */
    private long recordTime;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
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

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    @Override
    public String toString() {
        // Leaves out goldNum, diamondNum, money and recordTime, so a logged income shows no
        // amounts or time.
        return "IncomeInfo{userNick=" + userNick + ", userAvatar=" + userAvatar + ", targetNick=" + targetNick + ", targetAvatar=" + targetAvatar + ", giftName=" + giftName + ", giftPic=" + giftPic + "}";
    }
}
