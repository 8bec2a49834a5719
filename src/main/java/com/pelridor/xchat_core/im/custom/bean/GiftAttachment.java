/*
 * Carries a gift sent to the whole room as a room message. parseData reads the sender uid as text,
 * the experience level and one "gift" object, which it converts twice, into a GiftReceiveInfo and
 * a GiftMessage. packData writes only uid, experLevel and the GiftReceiveInfo.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;

/**
 * A gift sent to the whole room (first 14). uid is the sender, as text.
 */
public class GiftAttachment extends IMCustomAttachment {

    private String uid;
    private GiftReceiveInfo giftReceiveInfo;
    /** The same gift as the full-server banner reads it (with roomId, the room's uid, userNo and allEffect). */
    private GiftMessage giftMessage;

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

    public GiftMessage getGiftMessage() {
        return giftMessage;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        experLevel = data.getIntValue("experLevel");
        JSONObject gift = data.getJSONObject("gift");
        giftReceiveInfo = gift == null ? null : gift.toJavaObject(GiftReceiveInfo.class);
        // The same JSON object fills both views, so each holds only the keys its own type
        // declares; both are null when "gift" is missing.
        giftMessage = gift == null ? null : gift.toJavaObject(GiftMessage.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("experLevel", experLevel);
        // giftMessage is not written, so keys only GiftMessage knows are lost when the attachment
        // is packed and parsed again.
        if (giftReceiveInfo != null) {
            data.put("gift", JSON.toJSON(giftReceiveInfo));
        }
        return data;
    }
}
