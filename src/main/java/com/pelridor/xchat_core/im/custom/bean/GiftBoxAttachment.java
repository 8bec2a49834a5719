/*
 * Wraps a GiftBoxInfo and converts it to and from nine JSON keys of the message data. It also
 * keeps uid, experience level and charm level in fields of its own, set only through setters and
 * shown by toString but not read or written by parseData or packData.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftBoxInfo;

public class GiftBoxAttachment extends IMCustomAttachment {

    /**
     * Null until parseData or setGiftBoxInfo runs; packData dereferences it without a check.
     */
    private GiftBoxInfo giftBoxInfo;

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private int experLevel;
    private int charmLevel;

    public GiftBoxAttachment(int first, int second) {
        super(first, second);
    }

    public GiftBoxInfo getGiftBoxInfo() {
        return giftBoxInfo;
    }

    public void setGiftBoxInfo(GiftBoxInfo giftBoxInfo) {
        this.giftBoxInfo = giftBoxInfo;
    }

    /**
     * Overrides the base accessors with this class's own experLevel field; the charm level
     * accessors below do the same with charmLevel.
     */
    @Override
    public int getExperLevel() {
        return experLevel;
    }

    @Override
    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    @Override
    public int getCharmLevel() {
        return charmLevel;
    }

    @Override
    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    /**
     * Each call replaces giftBoxInfo with a new object rather than updating the old one.
     */
    @Override
    protected void parseData(JSONObject data) {
        // giftId and goldPrice are read as boxed Integers, so a missing key passes null. A missing
        // count, giftBoxType or isFull becomes 0 or false.
        this.giftBoxInfo = new GiftBoxInfo();
        this.giftBoxInfo.setNick(data.getString("nick"));
        this.giftBoxInfo.setGiftId(data.getInteger("giftId"));
        this.giftBoxInfo.setGiftBoxName(data.getString("giftBoxName"));
        this.giftBoxInfo.setGoldPrice(data.getInteger("goldPrice"));
        this.giftBoxInfo.setGiftName(data.getString("giftName"));
        this.giftBoxInfo.setCount(data.getIntValue("count"));
        this.giftBoxInfo.setTargetNick(data.getString("targetNick"));
        this.giftBoxInfo.setIsFull(data.getBooleanValue("isFull"));
        this.giftBoxInfo.setGiftBoxType(data.getIntValue("giftBoxType"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nick", this.giftBoxInfo.getNick());
        data.put("giftId", this.giftBoxInfo.getGiftId());
        data.put("giftBoxName", this.giftBoxInfo.getGiftBoxName());
        data.put("goldPrice", this.giftBoxInfo.getGoldPrice());
        data.put("giftName", this.giftBoxInfo.getGiftName());
        data.put("count", this.giftBoxInfo.getCount());
        data.put("targetNick", this.giftBoxInfo.getTargetNick());
        // The boolean getter is named isIsFull; its value goes out under the key isFull, matching
        // what parseData reads.
        data.put("isFull", this.giftBoxInfo.isIsFull());
        data.put("giftBoxType", this.giftBoxInfo.getGiftBoxType());

        return data;
    }

    @Override
    public String toString() {
        // giftBoxInfo is printed through its own toString, or as null.
        return "GiftBoxAttachment{" +
                "giftBoxInfo=" + giftBoxInfo +
                ", uid='" + uid + '\'' +
                ", experLevel=" + experLevel +
                ", charmLevel=" + charmLevel +
                '}';
    }
}
