package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

/**
 * A gift sent in a private chat (first 3): the sender (uid) and the gift.
 */
public class NimGiftAttachment extends CustomAttachment {

    private String uid;
    private GiftReceiveInfo giftRecieveInfo;

    public NimGiftAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public GiftReceiveInfo getGiftRecieveInfo() {
        return giftRecieveInfo;
    }

    public void setGiftRecieveInfo(GiftReceiveInfo giftRecieveInfo) {
        this.giftRecieveInfo = giftRecieveInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        JSONObject gift = data.getJSONObject("giftReceiveInfo");
        giftRecieveInfo = gift == null ? null : JSON.toJavaObject(gift, GiftReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        if (giftRecieveInfo != null) {
            data.put("giftReceiveInfo", JSON.toJSON(giftRecieveInfo));
        }
        return data;
    }
}
