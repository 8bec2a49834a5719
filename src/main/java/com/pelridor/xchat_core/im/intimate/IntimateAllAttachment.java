/*
 * Converts a bosom-friend gift notice to and from a custom IM attachment. parseData gives the
 * whole incoming JSON to JsonParserUtil to build an IntimateAllInfo. packData writes that shared
 * info back out, field by field, under fixed keys.
 */
package com.pelridor.xchat_core.im.intimate;

import com.alibaba.fastjson.JSONObject;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;

public class IntimateAllAttachment extends IMCustomAttachment {

    private IntimateAllInfo info;

    public IntimateAllAttachment(int first, int second) {
        super(first, second);
    }

    public IntimateAllInfo getInfo() {
        return info;
    }

    public void setInfo(IntimateAllInfo info) {
        this.info = info;
    }

    @Override
    protected void parseData(JSONObject data) {
        // data is turned back into a string and mapped onto IntimateAllInfo by JsonParserUtil, so
        // that mapper decides which keys fill which fields, not the key list in packData.
        IntimateAllAttachment.this.setInfo(JsonParserUtil.fromJson(data.toJSONString(), IntimateAllInfo.class));
    }

    @Override
    protected JSONObject packData() {
        // info must already be set by parseData or setInfo, or the first getter call throws
        // NullPointerException. Twelve keys are written, and isIm is not one of them.
        JSONObject object = new JSONObject();
        object.put("nick", info.getNick());
        object.put("giftId", info.getGiftId());
        object.put("uid", info.getUid());
        object.put("bosomFriendNick", info.getBosomFriendNick());
        object.put("giftName", info.getGiftName());
        object.put("levelName", info.getLevelName());
        object.put("bosomFriendName", info.getBosomFriendName());
        object.put("giftUrl", info.getGiftUrl());
        object.put("bosomFriendUid", info.getBosomFriendUid());
        object.put("erBanNo", info.getErBanNo());
        object.put("roomUid", info.getRoomUid());
        object.put("hasRoom", info.isHasRoom());
        return object;
    }
}
