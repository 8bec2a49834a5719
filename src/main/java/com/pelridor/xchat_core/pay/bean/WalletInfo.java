package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * The user's wallet: gold (spent on gifts and items) and diamonds (earned from gifts, paid out).
 */
public class WalletInfo implements Serializable {

    public long uid;
    public double goldNum;
    public double diamondNum;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /** Gold, whole coins. */
    public long getGoldNum() {
        return (long) goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    @Override
    public String toString() {
        return "WalletInfo{uid=" + uid + ", goldNum=" + goldNum + ", diamondNum=" + diamondNum + "}";
    }
}
