package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.prize.PrizeData;

/**
 * A prize someone won on the sweet travel (first 51).
 */
public class SweetTravelAttachment extends IMCustomAttachment {

    private PrizeData prizeData;

    public SweetTravelAttachment(int first, int second) {
        super(first, second);
    }

    public PrizeData getPrizeData() {
        return prizeData;
    }

    public void setPrizeData(PrizeData prizeData) {
        this.prizeData = prizeData;
    }

    @Override
    protected void parseData(JSONObject data) {
        prizeData = data.toJavaObject(PrizeData.class);
    }

    @Override
    protected JSONObject packData() {
        return prizeData == null ? new JSONObject() : (JSONObject) JSON.toJSON(prizeData);
    }
}
