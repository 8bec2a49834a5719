/*
 * Reads a magic gift message: parseData maps the magicGift object onto MagicInfo and reads roomId,
 * while packData returns an empty object.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.MagicInfo;

public class GiftMagicAttachment extends IMCustomAttachment {

    private MagicInfo info;
    private long roomId;

    public GiftMagicAttachment(int first, int second) {
        super(first, second);
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public MagicInfo getInfo() {
        return info;
    }

    public void setInfo(MagicInfo info) {
        this.info = info;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Any failure is swallowed: if magicGift parses but roomId is missing, unboxing the null
        // Long throws, so info is set while roomId keeps its prior value.
        try {
            info = data.getObject("magicGift", MagicInfo.class);
            roomId = data.getLong("roomId");
        } catch (Exception e) {

        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }
}
