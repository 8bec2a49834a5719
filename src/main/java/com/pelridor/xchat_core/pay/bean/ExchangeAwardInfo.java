/*
 * Carries the result of a diamond-to-gold exchange as plain data with getters, setters and
 * toString.
 */
package com.pelridor.xchat_core.pay.bean;

/**
 * What exchanging diamonds for gold gives: the gold and the extra award.
 */
public class ExchangeAwardInfo {

    /**
     * Gold from the exchange itself, kept apart from the award below.
     */
    private long goldNum;
    /**
     * Extra gold given on top of goldNum; nothing here adds the two together.
     */
    private long awardGoldNum;
    /**
     * Text describing the award, passed through as received.
     */
    private String awardDesc;

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public long getAwardGoldNum() {
        return awardGoldNum;
    }

    public void setAwardGoldNum(long awardGoldNum) {
        this.awardGoldNum = awardGoldNum;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    @Override
    public String toString() {
        return "ExchangeAwardInfo{goldNum=" + goldNum + ", awardGoldNum=" + awardGoldNum + ", awardDesc=" + awardDesc + "}";
    }
}
