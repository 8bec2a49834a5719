/*
 * Holds one prize record as plain serializable data, with a getter and setter per field and no
 * other logic besides toString.
 */
package com.pelridor.xchat_core.im.prize;

import java.io.Serializable;

/**
 * A prize someone won (wish, call box): who, what and how many.
 */
public class PrizeData implements Serializable {

    /**
     * uid and nick name the winner; the gift fields and itemType describe what was won.
     */
    private long uid;
    private String nick;
    private int giftId;
    private String giftName;
    private String giftUrl;
    /**
     * Kept as an int; nothing here checks its range or sign.
     */
    private int goldPrice;
    /**
     * Copied through unchanged, so zero or negative counts are not rejected here.
     */
    private int count;
    private int itemType;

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

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Covers the winner and the gift fields; count and itemType do not appear in this text.
     */
    @Override
    public String toString() {
        return "PrizeData{uid=" + uid + ", nick=" + nick + ", giftId=" + giftId + ", giftName=" + giftName + ", giftUrl=" + giftUrl + ", goldPrice=" + goldPrice + "}";
    }
}
