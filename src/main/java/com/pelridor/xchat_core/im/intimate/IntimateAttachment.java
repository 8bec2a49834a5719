/*
 * Converts a shorter bosom-friend gift notice between a custom IM attachment and an IntimateInfo.
 * Here the keys are mapped by hand in both directions. The wire key bosomFriendUid maps to
 * targetUid, and bosomFriendNick maps to targetNick.
 */
package com.pelridor.xchat_core.im.intimate;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;

public class IntimateAttachment extends IMCustomAttachment {

    private IntimateInfo info;

    public IntimateAttachment(int first, int second) {
        super(first, second);
    }

    public IntimateInfo getInfo() {
        return info;
    }

    public void setInfo(IntimateInfo info) {
        this.info = info;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A new IntimateInfo replaces any earlier one on each parse. targetRrBanNo and isIm are
        // never read, so they keep their defaults.
        info = new IntimateInfo();
        info.setNick(data.getString("nick"));
        info.setGiftId(data.getIntValue("giftId"));
        // uid, erBanNo and bosomFriendUid must be present. getLong returns a Long that is unboxed
        // into a long parameter, so a missing key throws NullPointerException. By contrast,
        // getIntValue on giftId falls back to 0.
        info.setUid(data.getLong("uid"));
        info.setGiftName(data.getString("giftName"));
        info.setTips(data.getString("tips"));
        info.setErBanNo(data.getLong("erBanNo"));
        info.setTargetUid(data.getLong("bosomFriendUid"));
        info.setTargetNick(data.getString("bosomFriendNick"));

    }

    @Override
    protected JSONObject packData() {
        // Relies on info being non-null. The same eight keys that parseData reads are written
        // here, so a pack followed by a parse keeps these fields.
        JSONObject object = new JSONObject();
        object.put("nick", info.getNick());
        object.put("giftId", info.getGiftId());
        object.put("uid", info.getUid());
        object.put("giftName", info.getGiftName());
        object.put("tips", info.getTips());
        object.put("erBanNo", info.getErBanNo());
        object.put("bosomFriendUid", info.getTargetUid());
        object.put("bosomFriendNick", info.getTargetNick());
        return object;
    }
}
