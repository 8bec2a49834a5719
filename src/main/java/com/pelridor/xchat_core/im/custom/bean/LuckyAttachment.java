/*
 * Attachment that IMCustomAttachParser builds for first code 50. It holds a nick, a gift id, name,
 * url and price, an item type, a count and a full flag. parseData reads these from the data object
 * after the superclass, and packData writes them back under identical keys. Missing numeric fields
 * become 0, a missing flag false, and missing strings null.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LuckyAttachment extends IMCustomAttachment {

    private String nick;
    private int    giftId;
    private int    itemType;
    private int    goldPrice;
    private String giftName;
    private int    count;
    private boolean    isFull;
    private String giftUrl;

    public LuckyAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Overrides only to expose the inherited charmLevel field directly; no extra logic is added.
     */
    @Override
    public int getCharmLevel() {
        return charmLevel;
    }

    @Override
    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    /**
     * 从json对象中解析自己的数据
     *
     * @param data data对象
     */
    @Override
    protected void parseData(JSONObject data) {
        // Base fields are parsed first; if that call throws, every field of this class keeps its
        // default.
        super.parseData(data);
        nick = data.getString("nick");
        // getIntValue does not throw on a missing key, so an absent giftId, itemType, goldPrice or
        // count becomes 0 and the parse goes on.
        giftId = data.getIntValue("giftId");
        itemType = data.getIntValue("itemType");
        goldPrice = data.getIntValue("goldPrice");
        giftName = data.getString("giftName");
        count = data.getIntValue("count");
        // getBooleanValue yields false for a missing isFull, so parsing continues to giftUrl.
        isFull = data.getBooleanValue("isFull");
        giftUrl = data.getString("giftUrl");
    }

    /**
     * 封装自己的数据成为json对象
     */
    @Override
    protected JSONObject packData() {
        // Key names match parseData exactly. For example, count 3 and isFull true pack to
        // {"count":3,"isFull":true,...} and parse back to the same values.
        JSONObject data = new JSONObject();
        data.put("nick", nick);
        data.put("giftId", giftId);
        data.put("itemType", itemType);
        data.put("goldPrice", goldPrice);
        data.put("giftName", giftName);
        data.put("count", count);
        data.put("isFull", isFull);
        data.put("giftUrl", giftUrl);
        return data;
    }

    //////////////////////////////////////////////////////////////////
    //                             getter setter                    //
    //////////////////////////////////////////////////////////////////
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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The getter keeps the field name as its stem, so it is isIsFull rather than isFull.
     */
    public boolean isIsFull() {
        return isFull;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}
