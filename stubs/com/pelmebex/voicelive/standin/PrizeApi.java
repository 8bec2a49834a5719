// Stand-in for the app's own server: the call game of the room (/play-center/playPolymeric). A
// support of the room's host (supportHim, one of the seed's prize.tiers) takes its gold (code 2103
// when short) and gives the supporter its call energy; opening the call box (executeOpen, num 1, 10
// or 20) takes that many energy (code 3101 when short) and draws num prizes from the seed's
// prize.pool by weight, random or seeded by a test (prizeSeed); a wish stone drawn (itemType 3)
// adds to the user's wish stones, which exchange takes into energy one for one. The call rank orders
// the supporters by the gold they gave, the records list a user's supports (type 1), prizes (2)
// and prizes worth 520 gold or more (3), newest first. A support counts for the room's devote rank.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class PrizeApi {

    /** Too little call energy to open the box that many times. */
    static final int ENERGY_SHORT = 3101;
    /** The prize announced to the room from this worth on (the app's own threshold). */
    private static final int LUCKY_GOLD = 520;
    private static final int WISH_STONE = 3;

    private final State state;
    private final RoomRankApi rank;
    /** Supports (type 1) and prizes (2), oldest first: uid, type, nick, itemName, picUrl, num, goldPrice, createTime. */
    private final List<JSONObject> records = new ArrayList<>();
    private Random random = new Random();

    PrizeApi(State state, RoomRankApi rank) {
        this.state = state;
        this.rank = rank;
    }

    void seed(long seed) {
        random = new Random(seed);
    }

    /** CallPolymeric: the caller's gold (goldCost), call energy (number) and the support tiers. */
    Object polymeric(Req r) {
        JSONObject u = state.user(r.uid());
        JSONArray tiers = new JSONArray();
        for (Object o : state.prize.getJSONArray("tiers")) {
            JSONObject t = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("itemId", t.getIntValue("itemId"));
            item.put("itemName", t.getString("itemName"));
            item.put("priceUrl", t.getString("priceUrl"));
            tiers.add(item);
        }
        JSONObject p = new JSONObject(true);
        p.put("goldCost", u.getLongValue("gold"));
        p.put("number", u.getIntValue("callEnergy"));
        p.put("prizeItems", tiers);
        return p;
    }

    /** itemId (a tier) and roomId: the caller supports the room's host. */
    Object support(Req r) {
        JSONObject tier = null;
        for (Object o : state.prize.getJSONArray("tiers")) {
            if (((JSONObject) o).getIntValue("itemId") == r.intParam("itemId", 0)) tier = (JSONObject) o;
        }
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        if (tier == null || room == null) throw new ApiError(ApiError.BAD_PARAM, "应援项不存在");
        JSONObject u = state.user(r.uid());
        long gold = tier.getLongValue("goldCost");
        if (u.getLongValue("gold") < gold) throw new ApiError(GiftApi.GOLD_SHORT, "金币不足，请充值");
        u.put("gold", u.getLongValue("gold") - gold);
        u.put("callEnergy", u.getIntValue("callEnergy") + tier.getIntValue("energy"));
        u.put("callSupportGold", u.getLongValue("callSupportGold") + gold);
        JSONObject host = state.user(room.getLongValue("uid"));
        records.add(record(u, 1, host.getString("nick"), tier.getString("itemName"), tier.getString("priceUrl"), 1, gold));
        rank.supported(room.getLongValue("roomId"), u.getLongValue("uid"), host.getLongValue("uid"), gold);
        return null;
    }

    /** The caller's wish stones. */
    Object wishCount(Req r) {
        return state.user(r.uid()).getIntValue("wishStones");
    }

    /** All the caller's wish stones become call energy. */
    Object exchange(Req r) {
        JSONObject u = state.user(r.uid());
        int stones = u.getIntValue("wishStones");
        if (stones <= 0) throw new ApiError(ApiError.BAD_PARAM, "没有可兑换的许愿石");
        u.put("wishStones", 0);
        u.put("callEnergy", u.getIntValue("callEnergy") + stones);
        return null;
    }

    /** num (1, 10 or 20) and roomId: PrizeCall, the prizes drawn, one entry per prize with its count. */
    Object open(Req r) {
        int num = r.intParam("num", 0);
        if (num != 1 && num != 10 && num != 20) throw new ApiError(ApiError.BAD_PARAM, "开启次数错误");
        JSONObject u = state.user(r.uid());
        if (u.getIntValue("callEnergy") < num) throw new ApiError(ENERGY_SHORT, "应援能量不足，快去应援吧");
        u.put("callEnergy", u.getIntValue("callEnergy") - num);
        Map<Integer, JSONObject> won = new LinkedHashMap<>();
        for (int i = 0; i < num; i++) {
            JSONObject prize = draw();
            JSONObject item = won.computeIfAbsent(prize.getIntValue("itemId"), id -> {
                JSONObject w = new JSONObject(true);
                w.put("itemName", prize.getString("itemName"));
                w.put("itemType", prize.getIntValue("itemType"));
                w.put("picUrl", prize.getString("picUrl"));
                w.put("goldPrice", prize.getIntValue("goldPrice"));
                w.put("num", 0);
                return w;
            });
            item.put("num", item.getIntValue("num") + 1);
        }
        for (JSONObject w : won.values()) {
            if (w.getIntValue("itemType") == WISH_STONE) u.put("wishStones", u.getIntValue("wishStones") + w.getIntValue("num"));
            records.add(record(u, 2, u.getString("nick"), w.getString("itemName"), w.getString("picUrl"), w.getIntValue("num"), w.getIntValue("goldPrice")));
        }
        JSONObject call = new JSONObject(true);
        call.put("openType", num);
        call.put("items", new JSONArray(new ArrayList<>(won.values())));
        return call;
    }

    private JSONObject draw() {
        JSONArray pool = state.prize.getJSONArray("pool");
        int total = 0;
        for (Object o : pool) total += ((JSONObject) o).getIntValue("weight");
        int at = random.nextInt(total);
        for (Object o : pool) {
            at -= ((JSONObject) o).getIntValue("weight");
            if (at < 0) return (JSONObject) o;
        }
        throw new IllegalStateException("empty prize pool");
    }

    /** List<GetPrizeItem>: the box's prizes. */
    Object items(Req r) {
        JSONArray list = new JSONArray();
        for (Object o : state.prize.getJSONArray("pool")) {
            JSONObject p = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("goldCost", p.getIntValue("goldPrice"));
            item.put("itemId", p.getIntValue("itemId"));
            item.put("itemName", p.getString("itemName"));
            item.put("itemType", p.getIntValue("itemType"));
            item.put("itemUrl", p.getString("picUrl"));
            list.add(item);
        }
        return list;
    }

    /** GetRank: the supporters by the gold they gave (tol), most first, and the caller's place (rank 0 before a support). */
    Object rank(Req r) {
        List<JSONObject> supporters = new ArrayList<>();
        for (JSONObject u : state.users.values()) if (u.getLongValue("callSupportGold") > 0) supporters.add(u);
        supporters.sort((a, b) -> Long.compare(b.getLongValue("callSupportGold"), a.getLongValue("callSupportGold")));
        JSONArray list = new JSONArray();
        JSONObject me = rankOf(state.user(r.uid()), 0, 0);
        for (int i = 0; i < supporters.size(); i++) {
            long ahead = i == 0 ? 0 : supporters.get(i - 1).getLongValue("callSupportGold");
            JSONObject entry = rankOf(supporters.get(i), i + 1, ahead);
            list.add(entry);
            if (supporters.get(i).getLongValue("uid") == r.uid()) me = entry;
        }
        JSONObject rank = new JSONObject(true);
        rank.put("meRank", me);
        rank.put("rankList", list);
        return rank;
    }

    private static JSONObject rankOf(JSONObject u, int place, long ahead) {
        JSONObject e = new JSONObject(true);
        e.put("avatar", u.getString("avatar"));
        e.put("charmLevel", u.getIntValue("charmLevel"));
        e.put("distance", place <= 1 ? 0 : ahead - u.getLongValue("callSupportGold"));
        e.put("erbanNo", u.getLongValue("erbanNo"));
        e.put("experLevel", u.getIntValue("experLevel"));
        e.put("gender", u.getIntValue("gender"));
        e.put("nick", u.getString("nick"));
        e.put("rank", place);
        e.put("tol", u.getLongValue("callSupportGold"));
        e.put("uid", u.getLongValue("uid"));
        return e;
    }

    /** pageNum (from 1), pageSize, type: List<PrizeCallRecord> of the caller, newest first. */
    Object records(Req r) {
        int type = r.intParam("type", 1);
        List<JSONObject> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject rec = records.get(i);
            if (rec.getLongValue("uid") != r.uid()) continue;
            if (type == 3 ? rec.getIntValue("type") == 2 && rec.getIntValue("goldPrice") >= LUCKY_GOLD : rec.getIntValue("type") == type) {
                mine.add(rec);
            }
        }
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.max(0, (r.intParam("pageNum", 1) - 1) * size);
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) page.add(mine.get(i));
        return page;
    }

    private static JSONObject record(JSONObject u, int type, String nick, String itemName, String picUrl, int num, long goldPrice) {
        JSONObject rec = new JSONObject(true);
        rec.put("uid", u.getLongValue("uid"));
        rec.put("type", type);
        rec.put("nick", nick);
        rec.put("itemName", itemName);
        rec.put("picUrl", picUrl);
        rec.put("num", num);
        rec.put("goldPrice", goldPrice);
        rec.put("createTime", System.currentTimeMillis());
        return rec;
    }
}
