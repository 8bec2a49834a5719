/*
 * Holds one gift on a user's wall as plain mutable fields with no logic. giftStatus and hasShow
 * are plain ints rather than booleans, so a reader must compare them with explicit values; any
 * value other than those the class comment names is passed through unchanged.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * A gift of a user's gift wall: the gift and how many the user received.
 * giftStatus 1 = the gift is still on sale; hasShow 1 = it may be shown.
 */
public class GiftWallBean implements Serializable {

    private int giftId;
    private String giftName;
    private int giftType;
    private String giftUrl;
    private String vggUrl;
    private int goldPrice;
    /**
     * A received count stored as given; the class never adds to it.
     */
    private int reciveCount;
    /**
     * Compared as an int, so an unset status reads as 0, which the class comment does not name.
     */
    private int giftStatus;
    /**
     * Like giftStatus, an unset value reads as 0.
     */
    private int hasShow;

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

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getReciveCount() {
        return reciveCount;
    }

    public void setReciveCount(int reciveCount) {
        this.reciveCount = reciveCount;
    }

    public int getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public int getHasShow() {
        return hasShow;
    }

    public void setHasShow(int hasShow) {
        this.hasShow = hasShow;
    }

    /**
     * Omits reciveCount, giftStatus and hasShow, so logs do not show how many were received or
     * whether the gift may show.
     */
    @Override
    public String toString() {
        return "GiftWallBean{giftId=" + giftId + ", giftName=" + giftName + ", giftType=" + giftType + ", giftUrl=" + giftUrl + ", vggUrl=" + vggUrl + ", goldPrice=" + goldPrice + "}";
    }
}
