/*
 * Holds one gift-wall entry: gift id, name, picture URL and received count, each with a getter and
 * setter and all printed by toString. Nothing is computed or checked.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * One gift of a user's gift wall: the gift and how many were received.
 */
public class GiftWallInfo {

    private int giftId;
    private String giftName;
    private String picUrl;
    /**
     * The count is spelled reciveCount in the field, its getter and setter, and the toString key
     * alike.
     */
    private int reciveCount;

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getReciveCount() {
        return reciveCount;
    }

    public void setReciveCount(int reciveCount) {
        this.reciveCount = reciveCount;
    }

    @Override
    public String toString() {
        return "GiftWallInfo{giftId=" + giftId + ", giftName=" + giftName + ", picUrl=" + picUrl + ", reciveCount=" + reciveCount + "}";
    }
}
