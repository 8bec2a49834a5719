/*
 * A plain holder with getters and setters and no checks; being Serializable, a whole instance can
 * go into an Intent extra or a Bundle.
 */
package com.jaldavia.service.api.gift.bean;

import java.io.Serializable;

/**
 * A bosom-friend crystal of the shop (its "dressUp" tab): id, name, picture and price.
 */
public class GiftDressUpBean implements Serializable {
    /**
     * Fields that are never set keep Java's defaults: 0 for the ints, null for the strings and
     * false for isSelect.
     */
    private int giftId;
    private String giftName;
    private int giftType;
    private String giftUrl;
    private int goldPrice;
    private boolean isSelect;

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

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
