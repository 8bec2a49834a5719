/*
 * Holds one PrizeData and converts it to and from seven JSON keys of the message data, using the
 * same key names in both directions.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.prize.PrizeData;

/**
 * 功能：打开宝箱
 */

public class CallBoxAttachment extends IMCustomAttachment {

    private PrizeData prizeData;

    public PrizeData getPrizeData() {
        return prizeData;
    }

    public void setPrizeData(PrizeData prizeData) {
        this.prizeData = prizeData;
    }

    public CallBoxAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each parse replaces prizeData; a missing count, goldPrice, giftId or itemType reads as 0
        // through getIntValue, and a missing string reads as null.
        prizeData = new PrizeData();
        prizeData.setCount(data.getIntValue("count"));
        prizeData.setGiftName(data.getString("giftName"));
        prizeData.setGoldPrice(data.getIntValue("goldPrice"));
        prizeData.setNick(data.getString("nick"));
        prizeData.setGiftUrl(data.getString("giftUrl"));
        prizeData.setGiftId(data.getIntValue("giftId"));
        prizeData.setItemType(data.getIntValue("itemType"));
    }

    @Override
    protected JSONObject packData() {
        // prizeData must be set first, by parseData or setPrizeData, or this throws
        // NullPointerException.
        JSONObject data = new JSONObject();
        data.put("count", prizeData.getCount());
        data.put("giftName", prizeData.getGiftName());
        data.put("goldPrice", prizeData.getGoldPrice());
        data.put("nick", prizeData.getNick());
        data.put("giftUrl", prizeData.getGiftUrl());
        data.put("giftId", prizeData.getGiftId());
        data.put("itemType", prizeData.getItemType());

        return data;
    }

}
