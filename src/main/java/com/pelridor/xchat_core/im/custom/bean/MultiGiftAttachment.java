/*
 * Carries a gift sent in a room to one member, several members or everyone on the mics, depending
 * on second. parseData reads the sender uid as text, the experience level and the "multiGift"
 * object into a MultiGiftReceiveInfo, and packData writes them back under those keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;

/**
 * A gift sent in the room to one or several members (first 3 or 36; second 31 one, 32 several,
 * 33 all on the mics). uid is the sender, as text.
 */
public class MultiGiftAttachment extends IMCustomAttachment {

    private String uid;
    private MultiGiftReceiveInfo multiGiftRecieveInfo;

    public MultiGiftAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public MultiGiftReceiveInfo getMultiGiftRecieveInfo() {
        return multiGiftRecieveInfo;
    }

    /**
     * Sets multiGiftRecieveInfo, the value getMultiGiftRecieveInfo returns and packData writes
     * under "multiGift".
     */
    public void setMultiGiftAttachment(MultiGiftReceiveInfo multiGiftRecieveInfo) {
        this.multiGiftRecieveInfo = multiGiftRecieveInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        experLevel = data.getIntValue("experLevel");
        JSONObject gift = data.getJSONObject("multiGift");
        multiGiftRecieveInfo = gift == null ? null : gift.toJavaObject(MultiGiftReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("experLevel", experLevel);
        // The "multiGift" key is left out when no info is set, and parsing such text gives null
        // again.
        if (multiGiftRecieveInfo != null) {
            data.put("multiGift", JSON.toJSON(multiGiftRecieveInfo));
        }
        return data;
    }
}
