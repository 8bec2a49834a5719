// Stand-in for the app's own server: the app-wide ranks, computed from every gift sent (the
// GiftReceiveInfo answers GiftApi records in State.giftsSent). /allrank/list (type 0 charm: the
// receivers by the charm the gifts gave them, 1 wealth: the senders by the gold the gifts cost;
// dateType 0 today, 1 this week, 2 all time, China days) lists RankingInfo most first, distance
// being how far a row is behind the row above; /allrank/me is the caller's own row (totalNum 0 when
// not on the board). /user/rankGift/list gives each gift sent with its top sender (RankGiftBean),
// the most given first; /user/rankGift/get (giftId) that gift's senders, most first, and the row of
// the user named by uid (OneGiftBean). The gift ranks carry no ticket: their uid names the viewer.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RankApi {

    private final State state;

    RankApi(State state) {
        this.state = state;
    }

    /** type (0 charm, 1 wealth), dateType (0 today, 1 this week, 2 all) -> List<RankingInfo>. */
    Object list(Req r) {
        JSONArray list = new JSONArray();
        long above = -1;
        for (Map.Entry<Long, Long> e : board(r.intParam("type", 0), r.intParam("dateType", 0))) {
            list.add(row(e.getKey(), e.getValue(), above < 0 ? 0 : above - e.getValue()));
            above = e.getValue();
        }
        return list;
    }

    /** The caller's RankingInfo on the same board. */
    Object me(Req r) {
        long above = -1;
        for (Map.Entry<Long, Long> e : board(r.intParam("type", 0), r.intParam("dateType", 0))) {
            if (e.getKey() == r.uid()) return row(e.getKey(), e.getValue(), above < 0 ? 0 : above - e.getValue());
            above = e.getValue();
        }
        return row(r.uid(), 0, 0);
    }

    /** List<RankGiftBean>: every gift sent, with its top sender and how many they gave. */
    Object gifts(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : state.gifts) {
            JSONObject gift = (JSONObject) o;
            List<Map.Entry<Long, Long>> senders = senders(gift.getIntValue("giftId"));
            if (senders.isEmpty()) continue;
            JSONObject top = state.user(senders.get(0).getKey());
            JSONObject b = new JSONObject(true);
            b.put("giftId", gift.getIntValue("giftId"));
            b.put("giftName", gift.getString("giftName"));
            b.put("giftUrl", gift.getString("giftUrl"));
            b.put("nick", top.getString("nick"));
            b.put("avatar", top.getString("avatar"));
            b.put("totalNum", senders.get(0).getValue());
            list.add(b);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("totalNum"), a.getLongValue("totalNum")));
        return list;
    }

    /** giftId, uid -> OneGiftBean: the gift's senders (parentList) and uid's row (meRank, rank 0 when absent). */
    Object oneGift(Req r) {
        JSONObject gift = gift(r.intParam("giftId", 0));
        if (gift == null) throw new ApiError(ApiError.BAD_PARAM, "礼物不存在");
        JSONObject viewer = state.user(r.longParam("uid", 0));
        JSONObject me = new JSONObject(true);
        me.put("nick", viewer == null ? "" : viewer.getString("nick"));
        me.put("avatar", viewer == null ? "" : viewer.getString("avatar"));
        me.put("giftUrl", gift.getString("giftUrl"));
        me.put("rank", 0);
        me.put("totalNum", 0);
        JSONArray parents = new JSONArray();
        long above = -1;
        for (Map.Entry<Long, Long> e : senders(gift.getIntValue("giftId"))) {
            JSONObject u = state.user(e.getKey());
            JSONObject p = new JSONObject(true);
            p.put("uid", e.getKey());
            p.put("nick", u.getString("nick"));
            p.put("avatar", u.getString("avatar"));
            p.put("giftName", gift.getString("giftName"));
            p.put("giftUrl", gift.getString("giftUrl"));
            p.put("totalNum", e.getValue());
            p.put("distance", above < 0 ? 0 : above - e.getValue());
            parents.add(p);
            above = e.getValue();
            if (viewer != null && e.getKey() == viewer.getLongValue("uid")) {
                me.put("rank", parents.size());
                me.put("totalNum", e.getValue());
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("meRank", me);
        data.put("parentList", parents);
        return data;
    }

    /** uid -> total of the period, most first (the earlier to reach a total first among equals). */
    private List<Map.Entry<Long, Long>> board(int type, int dateType) {
        LocalDate today = LocalDate.now(TaskApi.CHINA);
        LocalDate since = dateType == 0 ? today : dateType == 1 ? today.with(DayOfWeek.MONDAY) : LocalDate.MIN;
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (JSONObject g : state.giftsSent) {
            if (Instant.ofEpochMilli(g.getLongValue("giftSendTime")).atZone(TaskApi.CHINA).toLocalDate().isBefore(since)) continue;
            long num = g.getLongValue("giftNum");
            if (type == 1) {
                sums.merge(g.getLongValue("uid"), g.getLongValue("goldPrice") * num, Long::sum);
            } else {
                sums.merge(g.getLongValue("targetUid"), gift(g.getIntValue("giftId")).getLongValue("charm") * num, Long::sum);
            }
        }
        return sorted(sums);
    }

    /** uid -> how many of the gift they sent, most first. */
    private List<Map.Entry<Long, Long>> senders(int giftId) {
        Map<Long, Long> counts = new LinkedHashMap<>();
        for (JSONObject g : state.giftsSent) {
            if (g.getIntValue("giftId") == giftId) counts.merge(g.getLongValue("uid"), g.getLongValue("giftNum"), Long::sum);
        }
        return sorted(counts);
    }

    private static List<Map.Entry<Long, Long>> sorted(Map<Long, Long> sums) {
        List<Map.Entry<Long, Long>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return order;
    }

    private JSONObject row(long uid, long total, long distance) {
        JSONObject u = state.user(uid);
        JSONObject info = new JSONObject(true);
        info.put("uid", uid);
        info.put("erbanNo", u.getLongValue("erbanNo"));
        info.put("nick", u.getString("nick"));
        info.put("avatar", u.getString("avatar"));
        info.put("gender", u.getIntValue("gender"));
        info.put("charmLevel", u.getIntValue("charmLevel"));
        info.put("experLevel", u.getIntValue("experLevel"));
        info.put("totalNum", total);
        info.put("distance", distance);
        return info;
    }

    private JSONObject gift(int giftId) {
        for (Object o : state.gifts) if (((JSONObject) o).getIntValue("giftId") == giftId) return (JSONObject) o;
        return null;
    }
}
