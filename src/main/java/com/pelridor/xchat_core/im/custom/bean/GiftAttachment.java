package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;

/**
 * A gift sent to the whole room (first 14). uid is the sender, as text.
 */
public class GiftAttachment extends IMCustomAttachment {

    private String uid;
    private GiftReceiveInfo giftReceiveInfo;

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        experLevel = data.getIntValue("experLevel");
        JSONObject gift = data.getJSONObject("gift");
        giftReceiveInfo = gift == null ? null : gift.toJavaObject(GiftReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("experLevel", experLevel);
        if (giftReceiveInfo != null) {
            data.put("gift", JSON.toJSON(giftReceiveInfo));
        }
        return data;
    }
}
