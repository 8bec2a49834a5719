// Stand-in for the app's own server: the gift list (/gift/box/get) and sending gold gifts
// (/gift/send). The sender pays price x count from their gold (code 2103 when it is short) and the
// receiver gains the gift's charm.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONObject;

final class GiftApi {

    /** Not enough gold: the app offers a recharge. */
    static final int GOLD_SHORT = 2103;

    private final State state;

    GiftApi(State state) {
        this.state = state;
    }

    /** Every gift on offer -> List<GiftInfo>. */
    Object list(Req r) {
        return state.gifts;
    }

    /** targetUid, giftId, giftNum -> GiftReceiveInfo. */
    Object send(Req r) {
        JSONObject sender = state.user(r.uid());
        JSONObject target = state.user(r.longParam("targetUid", 0));
        if (target == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        JSONObject gift = null;
        for (Object o : state.gifts) {
            if (((JSONObject) o).getIntValue("giftId") == r.intParam("giftId", 0)) gift = (JSONObject) o;
        }
        if (gift == null) throw new ApiError(ApiError.BAD_PARAM, "礼物不存在");
        int num = r.intParam("giftNum", 1);
        if (num < 1) throw new ApiError(ApiError.BAD_PARAM, "礼物数量错误");
        long cost = (long) gift.getIntValue("goldPrice") * num;
        if (sender.getLongValue("gold") < cost) throw new ApiError(GOLD_SHORT, "金币不足，请充值");
        sender.put("gold", sender.getLongValue("gold") - cost);
        sender.put("spentGold", sender.getLongValue("spentGold") + cost);
        target.put("charm", target.getLongValue("charm") + (long) gift.getIntValue("charm") * num);
        ((JSONObject) target.computeIfAbsent("giftsReceived", k -> new JSONObject(true))).merge(gift.getString("giftId"), num, (a, b) -> (Integer) a + (Integer) b);

        JSONObject info = new JSONObject(true);
        info.put("uid", r.uid());
        info.put("nick", sender.getString("nick"));
        info.put("avatar", sender.getString("avatar"));
        info.put("experLevel", sender.getIntValue("experLevel"));
        info.put("targetUid", target.getLongValue("uid"));
        info.put("targetNick", target.getString("nick"));
        info.put("targetAvatar", target.getString("avatar"));
        info.put("giftId", gift.getIntValue("giftId"));
        info.put("giftName", gift.getString("giftName"));
        info.put("giftType", gift.getIntValue("giftType"));
        info.put("giftNum", num);
        info.put("goldPrice", gift.getIntValue("goldPrice"));
        info.put("giftUrl", gift.getString("giftUrl"));
        info.put("picUrl", gift.getString("giftUrl"));
        info.put("vggUrl", gift.getString("vggUrl"));
        info.put("giftVggUrl", gift.getString("vggUrl"));
        info.put("giftSendTime", System.currentTimeMillis());
        state.giftsSent.add(info);
        return info;
    }
}
