// Stand-in for the app's own server: the shop and the knapsack. The shop sells cars and headwear
// (seed shop.cars / shop.headwears) for gold, each for its effectiveTime in days (code 2103 when the
// gold is short); a bought item goes into the buyer's knapsack (the user's "knapsack": kind, id,
// expireAt) or, given to a friend, into theirs; buying or renewing an item held adds its days from
// its expiry, or from now once expired. Wearing an item (/car/use, /headwear/use; -1 takes it off)
// changes what the user wears (carId/carUrl/carName, headwearId/headwearUrl), which the room
// come-in reads; an expired item cannot be worn. The bosom-friend crystals are the gifts of type 9:
// bought, they go into the gift backpack. seed shop.owned fills the knapsacks (days < 0: expired).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ShopApi {

    private static final long DAY = 24L * 3600 * 1000;
    private static final String CAR = "car", HEADWEAR = "headwear";

    private final State state;

    ShopApi(State state) {
        this.state = state;
        for (Object o : state.shop.getJSONArray("owned")) {
            JSONObject own = (JSONObject) o;
            JSONObject u = state.user(own.getLongValue("uid"));
            knapsack(u).add(entry(own.getString("kind"), own.getIntValue("id"),
                    System.currentTimeMillis() + own.getIntValue("days") * DAY));
            if (own.getBooleanValue("using")) wear(u, own.getString("kind"), item(own.getString("kind"), own.getIntValue("id")));
        }
    }

    // ---- the shop

    /** The cars on sale -> List<GiftCarBean>, with the caller's isPurse (0 none, 1 held, 2 worn) and days left. */
    Object carList(Req r) {
        return offers(state.user(r.uid()), CAR);
    }

    Object headwearList(Req r) {
        return offers(state.user(r.uid()), HEADWEAR);
    }

    private JSONArray offers(JSONObject u, String kind) {
        JSONArray out = new JSONArray();
        for (Object o : items(kind)) {
            JSONObject item = (JSONObject) o;
            JSONObject held = held(u, kind, item.getIntValue(idKey(kind)));
            out.add(bean(u, kind, item, held == null ? 0 : held.getLongValue("expireAt")));
        }
        return out;
    }

    /** carId / headwearId, type 1 (buy) -> "购买成功"; takes the price from the caller's gold. */
    Object buyCar(Req r) {
        return buy(r, CAR, state.user(r.uid()), "购买成功");
    }

    Object buyHeadwear(Req r) {
        return buy(r, HEADWEAR, state.user(r.uid()), "购买成功");
    }

    /** The same for an item the caller holds (expired or not) -> "续费成功". */
    Object renewCar(Req r) {
        return renew(r, CAR);
    }

    Object renewHeadwear(Req r) {
        return renew(r, HEADWEAR);
    }

    private Object renew(Req r, String kind) {
        JSONObject u = state.user(r.uid());
        if (held(u, kind, r.intParam(idKey(kind), 0)) == null) throw new ApiError(ApiError.BAD_PARAM, "你还没有这件装扮");
        return buy(r, kind, u, "续费成功");
    }

    /** carId / headwearId and targetUid: bought by the caller for that user -> "赠送成功". */
    Object giveCar(Req r) {
        return buy(r, CAR, receiver(r, "targetUid"), "赠送成功");
    }

    Object giveHeadwear(Req r) {
        return buy(r, HEADWEAR, receiver(r, "targetUid"), "赠送成功");
    }

    private JSONObject receiver(Req r, String param) {
        JSONObject to = state.user(r.longParam(param, 0));
        if (to == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        return to;
    }

    /** Pays the item's price from the caller's gold and adds its days to owner's knapsack. */
    private Object buy(Req r, String kind, JSONObject owner, String done) {
        JSONObject item = item(kind, r.intParam(idKey(kind), 0));
        if (item == null) throw new ApiError(ApiError.BAD_PARAM, "商品不存在");
        pay(state.user(r.uid()), item.getIntValue("goldPrice"));
        JSONObject held = held(owner, kind, item.getIntValue(idKey(kind)));
        if (held == null) knapsack(owner).add(held = entry(kind, item.getIntValue(idKey(kind)), 0));
        long from = Math.max(System.currentTimeMillis(), held.getLongValue("expireAt"));
        held.put("expireAt", from + item.getIntValue("effectiveTime") * DAY);
        return done;
    }

    private void pay(JSONObject u, long price) {
        if (u.getLongValue("gold") < price) throw new ApiError(GiftApi.GOLD_SHORT, "金币不足，请充值");
        u.put("gold", u.getLongValue("gold") - price);
        u.put("spentGold", u.getLongValue("spentGold") + price);
    }

    // ---- the knapsack

    /** queryUid's cars (expired ones with 0 days left) -> List<GiftKnspackAttiredAllRvBean>. */
    Object possessedCars(Req r) {
        return possessed(r, CAR);
    }

    Object possessedHeadwears(Req r) {
        return possessed(r, HEADWEAR);
    }

    private JSONArray possessed(Req r, String kind) {
        JSONObject u = receiver(r, "queryUid");
        JSONArray out = new JSONArray();
        for (Object o : knapsack(u)) {
            JSONObject held = (JSONObject) o;
            if (kind.equals(held.getString("kind"))) out.add(bean(u, kind, item(kind, held.getIntValue("id")), held.getLongValue("expireAt")));
        }
        return out;
    }

    /** u's cars or headwear not expired, in the shop's order, as the glory tab lists them (picUrl, url). */
    static JSONArray heldItems(State state, JSONObject u, String kind) {
        JSONArray out = new JSONArray();
        for (Object o : state.shop.getJSONArray(CAR.equals(kind) ? "cars" : "headwears")) {
            JSONObject item = (JSONObject) o, held = held(u, kind, item.getIntValue(idKey(kind)));
            if (held == null || held.getLongValue("expireAt") <= System.currentTimeMillis()) continue;
            JSONObject b = new JSONObject(true);
            b.put("picUrl", item.getString("picUrl"));
            b.put("url", item.getString("picUrl"));
            out.add(b);
        }
        return out;
    }

    /** carId / headwearId: the caller wears it (-1: takes off what is worn). */
    Object useCar(Req r) {
        return use(r, CAR);
    }

    Object useHeadwear(Req r) {
        return use(r, HEADWEAR);
    }

    private Object use(Req r, String kind) {
        JSONObject u = state.user(r.uid());
        int id = r.intParam(idKey(kind), -1);
        if (id == -1) {
            wear(u, kind, null);
            return null;
        }
        JSONObject held = held(u, kind, id);
        if (held == null || held.getLongValue("expireAt") <= System.currentTimeMillis()) {
            throw new ApiError(ApiError.BAD_PARAM, "装扮未拥有或已过期");
        }
        wear(u, kind, item(kind, id));
        return null;
    }

    private static void wear(JSONObject u, String kind, JSONObject item) {
        if (CAR.equals(kind)) {
            u.put("carId", item == null ? 0 : item.getIntValue("carId"));
            u.put("carUrl", item == null ? null : item.getString("vggUrl"));
            u.put("carName", item == null ? null : item.getString("carName"));
        } else {
            u.put("headwearId", item == null ? 0 : item.getIntValue("headwearId"));
            u.put("headwearUrl", item == null ? null : item.getString(item.getBooleanValue("hasVggPic") ? "vggUrl" : "picUrl"));
        }
    }

    // ---- bosom-friend crystals (gifts of type 9)

    /** -> List<GiftDressUpBean>. */
    Object crystals(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : state.gifts) if (((JSONObject) o).getIntValue("giftType") == 9) out.add(o);
        return out;
    }

    /** giftId: one crystal into the caller's gift backpack, for its gold price. */
    Object buyCrystal(Req r) {
        return crystalTo(r, state.user(r.uid()), "购买成功");
    }

    /** giftId, giveUid: one crystal into that user's gift backpack. */
    Object giveCrystal(Req r) {
        return crystalTo(r, receiver(r, "giveUid"), "赠送成功");
    }

    private Object crystalTo(Req r, JSONObject owner, String done) {
        JSONObject gift = GiftApi.gift(state, r.intParam("giftId", 0));
        if (gift == null || gift.getIntValue("giftType") != 9) throw new ApiError(ApiError.BAD_PARAM, "商品不存在");
        pay(state.user(r.uid()), gift.getIntValue("goldPrice"));
        GiftApi.addToBackpack(owner, gift.getIntValue("giftId"), 1);
        return done;
    }

    // ---- helpers

    private JSONArray items(String kind) {
        return state.shop.getJSONArray(CAR.equals(kind) ? "cars" : "headwears");
    }

    private JSONObject item(String kind, int id) {
        for (Object o : items(kind)) if (((JSONObject) o).getIntValue(idKey(kind)) == id) return (JSONObject) o;
        return null;
    }

    private static String idKey(String kind) {
        return CAR.equals(kind) ? "carId" : "headwearId";
    }

    private static JSONArray knapsack(JSONObject u) {
        return (JSONArray) u.computeIfAbsent("knapsack", k -> new JSONArray());
    }

    private static JSONObject held(JSONObject u, String kind, int id) {
        for (Object o : knapsack(u)) {
            JSONObject held = (JSONObject) o;
            if (kind.equals(held.getString("kind")) && held.getIntValue("id") == id) return held;
        }
        return null;
    }

    private static JSONObject entry(String kind, int id, long expireAt) {
        JSONObject e = new JSONObject(true);
        e.put("kind", kind);
        e.put("id", id);
        e.put("expireAt", expireAt);
        return e;
    }

    /** The item as the app's beans read it, for u (held until expireAt, 0: not held). */
    private static JSONObject bean(JSONObject u, String kind, JSONObject item, long expireAt) {
        JSONObject b = new JSONObject(true);
        b.putAll(item);
        long left = expireAt - System.currentTimeMillis();
        int days = left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
        boolean worn = expireAt != 0 && u.getIntValue(idKey(kind)) == item.getIntValue(idKey(kind));
        b.put("isPurse", expireAt == 0 ? 0 : worn ? 2 : 1);
        b.put("daysRemaining", days);
        b.put("days", days);
        b.put("isTimeLimit", true);
        b.put("allowPurse", true);
        return b;
    }
}
