/*
 * Plain mutable holder for a gift request, carrying the receiving user's id, a gift type and a
 * count; callers fill it through setters and pass it to the gift dialog.
 */
package com.jaldavia.mobile.gift.api;

public class GiftOptions {

    private long targetUid;
    private int giftType;
    private int count;

    public long getTargetUid() {
        return this.targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
