// Stand-in for the app's own server: a gift sent to several receivers at once (all on mic, or the
// seats picked): /gift/sendWholeMic in gold, /gift/backpack/sendWholeMic from the backpack. The
// sender pays price x count x receivers (2103 when the gold is short, 8001 when the backpack is;
// nothing is taken then), and each receiver gets what a single send (/gift/send,
// /gift/backpack/send with their hooks: seat charm, ranks, PK, square, wallet, notice) gives.
// Answer: MultiGiftReceiveInfo (the last receiver's fields, targetUids, giftPic).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class GiftWholeMicApi {

    private final State state;
    /** The room's magic (MagicApi): a magic gift sent to several receivers is one magic for them all. */
    private final Map<Long, JSONObject> magic;

    GiftWholeMicApi(State state, Map<Long, JSONObject> magic) {
        this.state = state;
        this.magic = magic;
    }

    /** targetUids (comma-joined), giftId, giftNum, roomId: single, the single send's route, once per receiver. */
    Object send(Req r, StandInServer.Handler single, boolean backpack) throws Exception {
        String[] targets = r.required("targetUids").split(",");
        for (String t : targets) if (state.user(Long.parseLong(t.trim())) == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        JSONObject sender = state.user(r.uid());
        JSONObject gift = GiftApi.gift(state, r.intParam("giftId", 0));
        long num = (long) r.intParam("giftNum", 1) * targets.length;
        JSONObject pack = sender.getJSONObject("backpack");
        if (gift != null && backpack && (pack == null ? 0 : pack.getIntValue(gift.getString("giftId"))) < num) {
            throw new ApiError(GiftApi.BACKPACK_SHORT, "您的神秘礼物数量不够哦！");
        }
        if (gift != null && !backpack && sender.getLongValue("gold") < gift.getIntValue("goldPrice") * num) {
            throw new ApiError(GiftApi.GOLD_SHORT, "金币不足，请充值");
        }
        JSONObject answer = null;
        JSONArray uids = new JSONArray();
        for (String t : targets) {
            r.params.put("targetUid", t.trim());
            answer = (JSONObject) single.handle(r);
            uids.add(Long.parseLong(t.trim()));
        }
        answer.put("targetUids", uids);
        answer.put("giftPic", answer.getString("giftUrl"));
        JSONObject m = magic.get(r.longParam("roomId", 0));
        if (answer.containsKey("magicGiftGameConfigs") && m != null) m.put("targetUids", uids);
        return answer;
    }
}
