// Stand-in for the app's own server: the magic gifts' plays and the gifts paid with task coins.
// A magic gift (giftType 10) sent in a room with /gift/send answers with the plays to choose from
// (seed "magicPlays" as magicGiftGameConfigs: 1 random, 2 interact, 3 punish) and the seconds left
// to choose (countdown); the room keeps it as its magic (sender, gift, receivers). The sender's
// /gift/magic/config (magicId) sets its play, /gift/magic/cancel drops it: either is pushed to the
// room as custom 38 (38/2: who chose which play for whom, one per receiver; 38/3: the cancel
// notice). A random play draws one of the others. A dorayaki-tab gift (giftType 5) sent with
// /gift/sendMicro takes price x count x receivers of the sender's task coins (dorayaki, "mcoin",
// kept as an mcoin record; code 2103 with the server's text when short) and gives the receivers
// its charm.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class MagicApi {

    static final int MAGIC_GIFT = 10;
    static final int DORAYAKI_GIFT = 5;
    /** Seconds the sender has to choose a play. */
    static final int CHOOSE_SECONDS = 15;

    private final State state;
    private final RoomChannel channel;
    private final JSONArray plays = WalletApi.seedKey("magicPlays");
    /** roomId -> the room's magic: uid, giftId, targetUids, until (ms), magicId once chosen. */
    final Map<Long, JSONObject> magic = new HashMap<>();
    private final Random draw = new Random();

    MagicApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    /** After /gift/send: a magic gift sent in a room offers its plays and becomes the room's magic. */
    Object giftSent(Req r, Object answer) {
        JSONObject info = (JSONObject) answer;
        long roomId = r.longParam("roomId", 0);
        if (info.getIntValue("giftType") != MAGIC_GIFT || !state.rooms.containsKey(roomId)) return answer;
        JSONArray configs = new JSONArray();
        for (Object o : plays) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            c.remove("message");
            configs.add(c);
        }
        info.put("magicGiftGameConfigs", configs);
        info.put("countdown", CHOOSE_SECONDS);
        JSONObject m = new JSONObject(true);
        m.put("uid", r.uid());
        m.put("giftId", info.getIntValue("giftId"));
        m.put("targetUids", new JSONArray());
        m.getJSONArray("targetUids").add(info.getLongValue("targetUid"));
        m.put("until", System.currentTimeMillis() + CHOOSE_SECONDS * 1000L);
        magic.put(roomId, m);
        return answer;
    }

    /** magicId, roomId, giftId, targetUids: the sender's play for the room's magic, told to the room. */
    Object config(Req r) {
        long roomId = r.longParam("roomId", 0);
        JSONObject m = ownMagic(r, roomId);
        if (m.getIntValue("giftId") != r.intParam("giftId", 0) || m.containsKey("magicId") || m.getLongValue("until") < System.currentTimeMillis()) {
            throw new ApiError(ApiError.BAD_PARAM, "魔法已失效");
        }
        JSONObject play = play(r.intParam("magicId", 0));
        if (play == null) throw new ApiError(ApiError.BAD_PARAM, "请选择一种玩法");
        JSONObject done = play.getIntValue("id") != 1 ? play : play(2 + draw.nextInt(plays.size() - 1));
        m.put("magicId", play.getIntValue("id"));
        m.put("message", done.getString("message"));
        JSONObject sender = state.user(r.uid());
        JSONObject gift = GiftApi.gift(state, m.getIntValue("giftId"));
        for (Object t : m.getJSONArray("targetUids")) {
            JSONObject target = state.user(((Number) t).longValue());
            JSONObject mi = new JSONObject(true);
            mi.put("uid", r.uid());
            mi.put("nick", sender.getString("nick"));
            mi.put("targetUid", target.getLongValue("uid"));
            mi.put("targetNick", target.getString("nick"));
            mi.put("magicId", play.getIntValue("id"));
            mi.put("magicName", play.getString("name"));
            mi.put("giftName", gift.getString("giftName"));
            mi.put("picUrl", gift.getString("giftUrl"));
            mi.put("message", done.getString("message"));
            push(roomId, 2, mi, sender);
        }
        return null;
    }

    /** roomId: the sender drops the room's magic; the room is told. */
    Object cancel(Req r) {
        long roomId = r.longParam("roomId", 0);
        ownMagic(r, roomId);
        magic.remove(roomId);
        JSONObject sender = state.user(r.uid());
        JSONObject mi = new JSONObject(true);
        mi.put("uid", r.uid());
        mi.put("nick", sender.getString("nick"));
        mi.put("message", " 取消了魔法");
        push(roomId, 3, mi, sender);
        return null;
    }

    /** targetUids (or targetUid), giftId, giftNum: a dorayaki-tab gift paid with task coins -> GiftReceiveInfo of the first receiver. */
    Object sendMicro(Req r) {
        JSONObject gift = GiftApi.gift(state, r.intParam("giftId", 0));
        if (gift == null || gift.getIntValue("giftType") != DORAYAKI_GIFT) throw new ApiError(ApiError.BAD_PARAM, "礼物不存在");
        int num = r.intParam("giftNum", 1);
        if (num < 1) throw new ApiError(ApiError.BAD_PARAM, "礼物数量错误");
        JSONArray targets = new JSONArray();
        for (String s : r.required("targetUids", "targetUid").split(",")) {
            JSONObject t = state.user(Long.parseLong(s.trim()));
            if (t == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
            targets.add(t);
        }
        JSONObject sender = state.user(r.uid());
        int cost = gift.getIntValue("goldPrice") * num * targets.size();
        if (sender.getIntValue("mcoin") < cost) throw new ApiError(GiftApi.GOLD_SHORT, "铜锣烧不足");
        sender.put("mcoin", sender.getIntValue("mcoin") - cost);
        TaskApi.record(sender, "exchangeDetails", gift.getString("giftName"), gift.getString("giftUrl"), "赠送礼物", cost);
        JSONArray uids = new JSONArray();
        for (Object o : targets) {
            JSONObject t = (JSONObject) o;
            t.put("charm", t.getLongValue("charm") + (long) gift.getIntValue("charm") * num);
            uids.add(t.getLongValue("uid"));
        }
        JSONObject first = (JSONObject) targets.get(0);
        JSONObject info = new JSONObject(true);
        info.put("uid", r.uid());
        info.put("nick", sender.getString("nick"));
        info.put("avatar", sender.getString("avatar"));
        info.put("experLevel", sender.getIntValue("experLevel"));
        info.put("targetUid", first.getLongValue("uid"));
        info.put("targetNick", first.getString("nick"));
        info.put("targetAvatar", first.getString("avatar"));
        info.put("targetUids", uids);
        info.put("giftId", gift.getIntValue("giftId"));
        info.put("giftName", gift.getString("giftName"));
        info.put("giftType", DORAYAKI_GIFT);
        info.put("giftNum", num);
        info.put("goldPrice", gift.getIntValue("goldPrice"));
        info.put("giftUrl", gift.getString("giftUrl"));
        info.put("picUrl", gift.getString("giftUrl"));
        info.put("giftSendTime", System.currentTimeMillis());
        return info;
    }

    private JSONObject ownMagic(Req r, long roomId) {
        JSONObject m = magic.get(roomId);
        if (m == null || m.getLongValue("uid") != r.uid()) throw new ApiError(ApiError.BAD_PARAM, "魔法已失效");
        return m;
    }

    private JSONObject play(int id) {
        for (Object o : plays) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    /** The custom message 38/second carrying magicGift, to everyone in the room. */
    private void push(long roomId, int second, JSONObject magicGift, JSONObject sender) {
        JSONObject data = new JSONObject(true);
        data.put("magicGift", magicGift);
        data.put("roomId", roomId);
        JSONObject custom = new JSONObject(true);
        custom.put("first", 38);
        custom.put("second", second);
        custom.put("data", data);
        JSONObject push = new JSONObject(true);
        push.put("room_id", roomId);
        push.put("custom", custom.toJSONString());
        push.put("member", RoomChannel.member(sender));
        channel.pushRoom(roomId, "sendMessageReport", push);
    }
}
