// Stand-in for the app's own server: the room contribution ranks. Every gold gift sent in a room
// (/gift/send with the room's roomId, type 3) counts for that room: the gold it cost as the sender's
// wealth, its charm as the receiver's; a call support there (PrizeApi) counts its gold as both.
// /room/rank/list and /roomctrb/queryByType (uid = the room's
// owner, dataType 1 today / 2 this week (China time), type 1 wealth / 2 charm) list the room's
// contributors, most first, as RoomConsumeInfo; the room's rank visibility ("contribution": 2 owner and
// managers, 3 owner only) is checked against the caller, found by its ticket (open routes: their uid
// parameter names the room's owner, not the caller). The devote rank
// (/play-center/playPolymeric/getDevoteRank, roomId) places the room among all rooms by today's charm.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomRankApi {

    /** The caller may not see this room's rank. */
    static final int RANK_HIDDEN = 100207;

    /** One gift sent in a room. */
    private static final class Given {
        final long roomId, from, to, gold, charm;
        final LocalDate day = LocalDate.now(TaskApi.CHINA);

        Given(long roomId, long from, long to, long gold, long charm) {
            this.roomId = roomId;
            this.from = from;
            this.to = to;
            this.gold = gold;
            this.charm = charm;
        }
    }

    private final State state;
    private final RoomAdminApi admin;
    private final List<Given> given = new ArrayList<>();

    RoomRankApi(State state, RoomAdminApi admin) {
        this.state = state;
        this.admin = admin;
    }

    /** After /gift/send (its GiftReceiveInfo): a gift sent in a room counts for the room's ranks. */
    Object giftSent(Req r, Object answer) {
        JSONObject info = (JSONObject) answer;
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        if (room == null || r.intParam("type", 3) != 3) return answer;
        long charm = 0;
        for (Object o : state.gifts) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("giftId") == info.getIntValue("giftId")) charm = g.getLongValue("charm") * info.getIntValue("giftNum");
        }
        given.add(new Given(room.getLongValue("roomId"), info.getLongValue("uid"), info.getLongValue("targetUid"),
                info.getLongValue("goldPrice") * info.getIntValue("giftNum"), charm));
        return answer;
    }

    /** uid (the room's owner), dataType (1 today, 2 this week), type (1 wealth, 2 charm) -> List<RoomConsumeInfo>. */
    Object rank(Req r) {
        JSONObject room = state.roomByOwner(r.longParam("uid", 0));
        if (room == null) throw new ApiError(ApiError.BAD_PARAM, "房间不存在");
        long caller = 0;
        for (State.Session s : state.sessions.values()) {
            if (s.ticket.equals(r.str("ticket")) || s.token.equals(r.str("ticket"))) caller = s.uid;
        }
        if (!maySee(room, caller)) throw new ApiError(RANK_HIDDEN, "贡献榜仅对房主或管理员可见");
        boolean wealth = r.intParam("type", 1) == 1;
        LocalDate today = LocalDate.now(TaskApi.CHINA);
        LocalDate since = r.intParam("dataType", 1) == 2 ? today.with(DayOfWeek.MONDAY) : today;
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Given g : given) {
            if (g.roomId != room.getLongValue("roomId") || g.day.isBefore(since)) continue;
            sums.merge(wealth ? g.from : g.to, wealth ? g.gold : g.charm, Long::sum);
        }
        List<Map.Entry<Long, Long>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, Long> e : order) {
            JSONObject u = state.user(e.getKey());
            JSONObject c = new JSONObject(true);
            c.put("ctrbUid", e.getKey());
            c.put("nick", u.getString("nick"));
            c.put("avatar", u.getString("avatar"));
            c.put("sumGold", e.getValue());
            list.add(c);
        }
        return list;
    }

    /** Rank visibility: 2 the owner and the room's managers, 3 the owner only, else everyone. */
    private boolean maySee(JSONObject room, long uid) {
        int who = room.getIntValue("contribution");
        if (who != 2 && who != 3 || room.getLongValue("uid") == uid) return true;
        return who == 2 && admin.isManager(room.getLongValue("roomId"), uid);
    }

    /** roomId -> List<PrizeDevote>: the room's place among all rooms by today's charm (none before any). */
    Object devote(Req r) {
        JSONObject room = state.rooms.get(r.longParam("roomId", 0));
        LocalDate today = LocalDate.now(TaskApi.CHINA);
        Map<Long, Long> charm = new LinkedHashMap<>();
        for (Given g : given) if (g.day.equals(today)) charm.merge(g.roomId, g.charm, Long::sum);
        JSONArray list = new JSONArray();
        if (room == null || !charm.containsKey(room.getLongValue("roomId"))) return list;
        long mine = charm.get(room.getLongValue("roomId"));
        int rank = 1;
        for (long c : charm.values()) if (c > mine) rank++;
        JSONObject d = new JSONObject(true);
        d.put("title", room.getString("title"));
        d.put("avatar", state.user(room.getLongValue("uid")).getString("avatar"));
        d.put("rank", rank);
        d.put("rankType", rank == 1 ? 1 : 3);
        d.put("supportValue", mine);
        list.add(d);
        return list;
    }

    /** A call support (PrizeApi) in a room: its gold counts as the supporter's wealth and the host's charm there. */
    void supported(long roomId, long from, long to, long gold) {
        given.add(new Given(roomId, from, to, gold, gold));
    }
}
