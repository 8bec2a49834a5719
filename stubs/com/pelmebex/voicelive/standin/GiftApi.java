// Stand-in for the app's own server: the gift list (/gift/list), sending gold gifts (/gift/send),
// the gift backpack (/gift/backpack/list, /gift/backpack/send) and the gift boxes (/gift/box/get,
// /gift/box/open). The sender pays price x count from their gold (code 2103 when it is short) or
// from their backpack count (the user's "backpack": giftId -> count; code 8001 when it is short),
// and the receiver gains the gift's charm. Opening a box takes the box's price and draws one gift
// of its pool (seed shop.boxes), at random (seedable for tests), which the receiver gets. seed
// shop.backpacks fills the backpacks.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

final class GiftApi {

    /** Not enough gold: the app offers a recharge. */
    static final int GOLD_SHORT = 2103;
    /** Not enough of the gift in the backpack. */
    static final int BACKPACK_SHORT = 8001;

    private final State state;
    private Random draw = new Random();

    GiftApi(State state) {
        this.state = state;
        for (Object o : state.shop.getJSONArray("backpacks")) {
            JSONObject b = (JSONObject) o;
            addToBackpack(state.user(b.getLongValue("uid")), b.getIntValue("giftId"), b.getIntValue("num"));
        }
    }

    /** Every gift on offer -> List<GiftInfo>. */
    Object list(Req r) {
        return state.gifts;
    }

    /** targetUid, giftId, giftNum -> GiftReceiveInfo. */
    Object send(Req r) {
        JSONObject sender = state.user(r.uid());
        JSONObject gift = requiredGift(r.intParam("giftId", 0));
        int num = count(r);
        JSONObject target = target(r);
        long cost = (long) gift.getIntValue("goldPrice") * num;
        if (sender.getLongValue("gold") < cost) throw new ApiError(GOLD_SHORT, "金币不足，请充值");
        sender.put("gold", sender.getLongValue("gold") - cost);
        sender.put("spentGold", sender.getLongValue("spentGold") + cost);
        return received(sender, target, gift, num);
    }

    /** The same from the caller's backpack: the count is taken from it instead of gold. */
    Object sendBackpack(Req r) {
        JSONObject sender = state.user(r.uid());
        JSONObject gift = requiredGift(r.intParam("giftId", 0));
        int num = count(r);
        JSONObject target = target(r);
        JSONObject backpack = backpack(sender);
        int held = backpack.getIntValue(gift.getString("giftId"));
        if (held < num) throw new ApiError(BACKPACK_SHORT, "您的神秘礼物数量不够哦！");
        if (held == num) backpack.remove(gift.getString("giftId"));
        else backpack.put(gift.getString("giftId"), held - num);
        JSONObject info = received(sender, target, gift, num);
        info.put("userGiftPurseNum", held - num);
        return info;
    }

    /** The caller's backpack -> List<GiftInfo> with userGiftPurseNum. */
    Object backpackList(Req r) {
        JSONArray out = new JSONArray();
        for (java.util.Map.Entry<String, Object> e : backpack(state.user(r.uid())).entrySet()) {
            JSONObject g = (JSONObject) gift(state, Integer.parseInt(e.getKey())).clone();
            g.put("userGiftPurseNum", e.getValue());
            out.add(g);
        }
        return out;
    }

    /** The gift boxes -> List<GiftInfo> (giftId: the box's id, goldPrice: its price). */
    Object boxes(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : state.shop.getJSONArray("boxes")) {
            JSONObject box = (JSONObject) ((JSONObject) o).clone();
            box.remove("pool");
            out.add(box);
        }
        return out;
    }

    /** boxId, targetUid: takes the box's price and gives the target one gift drawn from its pool. */
    Object openBox(Req r) {
        JSONObject box = null;
        for (Object o : state.shop.getJSONArray("boxes")) {
            if (((JSONObject) o).getIntValue("giftId") == r.intParam("boxId", 0)) box = (JSONObject) o;
        }
        if (box == null) throw new ApiError(ApiError.BAD_PARAM, "礼盒不存在");
        JSONObject sender = state.user(r.uid());
        JSONObject target = target(r);
        int price = box.getIntValue("goldPrice");
        if (sender.getLongValue("gold") < price) throw new ApiError(GOLD_SHORT, "金币不足，请充值");
        sender.put("gold", sender.getLongValue("gold") - price);
        sender.put("spentGold", sender.getLongValue("spentGold") + price);
        JSONArray pool = box.getJSONArray("pool");
        JSONObject info = received(sender, target, gift(state, pool.getIntValue(draw.nextInt(pool.size()))), 1);
        info.put("giftBoxPrice", price);
        info.put("giftBoxName", box.getString("giftName"));
        return info;
    }

    /** Makes the draws of the boxes repeatable, as a test's own call. */
    void seedBoxes(long seed) {
        draw = new Random(seed);
    }

    // ---- helpers

    static JSONObject gift(State state, int giftId) {
        for (Object o : state.gifts) if (((JSONObject) o).getIntValue("giftId") == giftId) return (JSONObject) o;
        return null;
    }

    static void addToBackpack(JSONObject u, int giftId, int num) {
        backpack(u).merge(String.valueOf(giftId), num, (a, b) -> (Integer) a + (Integer) b);
    }

    private static JSONObject backpack(JSONObject u) {
        return (JSONObject) u.computeIfAbsent("backpack", k -> new JSONObject(true));
    }

    private JSONObject requiredGift(int giftId) {
        JSONObject gift = gift(state, giftId);
        if (gift == null) throw new ApiError(ApiError.BAD_PARAM, "礼物不存在");
        return gift;
    }

    private JSONObject target(Req r) {
        JSONObject target = state.user(r.longParam("targetUid", 0));
        if (target == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        return target;
    }

    private static int count(Req r) {
        int num = r.intParam("giftNum", 1);
        if (num < 1) throw new ApiError(ApiError.BAD_PARAM, "礼物数量错误");
        return num;
    }

    /** Adds the gifts' charm to the target and records the gift sent (State.giftsSent) -> GiftReceiveInfo. */
    private JSONObject received(JSONObject sender, JSONObject target, JSONObject gift, int num) {
        target.put("charm", target.getLongValue("charm") + (long) gift.getIntValue("charm") * num);
        ((JSONObject) target.computeIfAbsent("giftsReceived", k -> new JSONObject(true))).merge(gift.getString("giftId"), num, (a, b) -> (Integer) a + (Integer) b);

        JSONObject info = new JSONObject(true);
        info.put("uid", sender.getLongValue("uid"));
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
        info.put("doubleHit", gift.getBooleanValue("doubleHit"));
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
