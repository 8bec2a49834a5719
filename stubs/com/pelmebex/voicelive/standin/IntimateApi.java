// Stand-in for the app's own server: intimate friends. An intimate gift (giftType 9) sent with
// /gift/send asks its receiver to become the sender's intimate friend: the request is sent as the
// sender's private-chat message (IM custom 42/1) and pushed to
// the receiver's socket (custom 42/2) and again at each of their socket sign-ins until it is
// agreed (/bosomFriend/apply/agree: the bond both sides list, when both have a free slot) or
// rejected. A user has 3 slots and one more per slot expansion card (1500 gold, bought for oneself
// or given: /bosomFriend/position/buy, /give). Lists: a user's friends (/bosomFriend/users), my
// friends (/my), former ones (/once), the zone of a bond (/detail); /relieve ends a bond. A bond's
// level, its name and the next level's intimacy follow from its intimacy by the seed's
// "intimateLevels". An intimate gift to one's friend adds its price to the bond's intimacy; a level
// passed is told (custom 42/6) to the room it was sent in, or else to the two's sockets.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.local.LocalIM;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class IntimateApi {

    /** The gift type that asks for an intimate bond. */
    static final int INTIMATE_GIFT = 9;
    /** The price of a slot expansion card, as IntimateExpandDialog names it. */
    static final int CARD_PRICE = 1500;
    static final int BASE_SLOTS = 3;
    private static final long DAY_MS = 24 * 3600_000L;

    private final State state;
    private final RoomChannel channel;
    /** Requests not yet answered (IntimateInfo's keys: uid asks bosomFriendUid), oldest first. */
    private final List<JSONObject> applies = new ArrayList<>();
    /** Bonds (uid, friendUid, giftName, giftUrl, intimacy, startTime, endTime 0 while it lasts), oldest first. */
    private final List<JSONObject> bonds = new ArrayList<>();
    /** The seed's "intimateLevels" (level, name, intimacy: the intimacy a bond reaches it at), lowest first. */
    private final JSONArray levels = WalletApi.seedKey("intimateLevels");

    IntimateApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
        channel.onLogin = this::pushApplies;
    }

    /** After /gift/send (answer: GiftReceiveInfo): an intimate gift asks its receiver, or grows the bond the two have. */
    Object giftSent(Req r, Object answer) {
        if (!(answer instanceof JSONObject) || ((JSONObject) answer).getIntValue("giftType") != INTIMATE_GIFT) return answer;
        JSONObject gift = (JSONObject) answer;
        JSONObject from = state.user(r.uid());
        JSONObject to = state.user(gift.getLongValue("targetUid"));
        JSONObject bond = friend(r.uid(), to.getLongValue("uid"));
        if (bond != null) return grow(r, bond, gift);
        applies.removeIf(a -> a.getLongValue("uid") == r.uid() && a.getLongValue("bosomFriendUid") == to.getLongValue("uid"));
        JSONObject apply = new JSONObject(true);
        apply.put("uid", r.uid());
        apply.put("nick", from.getString("nick"));
        apply.put("erBanNo", from.getLongValue("erbanNo"));
        apply.put("giftId", gift.getIntValue("giftId"));
        apply.put("giftName", gift.getString("giftName"));
        apply.put("giftUrl", gift.getString("giftUrl"));
        apply.put("goldPrice", gift.getIntValue("goldPrice"));
        apply.put("tips", "");
        apply.put("bosomFriendUid", to.getLongValue("uid"));
        apply.put("bosomFriendNick", to.getString("nick"));
        apply.put("time", System.currentTimeMillis());
        applies.add(apply);
        push(apply);
        LocalIM.get().sendFrom(String.valueOf(r.uid()), MessageBuilder.createCustomMessage(to.getString("uid"), SessionTypeEnum.P2P, "挚友申请", chatRequest(apply)));
        return answer;
    }

    /**
     * The gift's price added to the bond's intimacy; a level passed is told as custom 42/6
     * (IntimateAllInfo's keys, the new level's name as bosomFriendName) to the room the gift was
     * sent in, or else to the two's sockets.
     */
    private Object grow(Req r, JSONObject bond, JSONObject gift) {
        String before = level(bond).getString("level");
        bond.put("intimacy", bond.getIntValue("intimacy") + gift.getIntValue("goldPrice") * gift.getIntValue("giftNum"));
        JSONObject level = level(bond);
        if (level.getString("level").equals(before)) return gift;
        JSONObject info = new JSONObject(true);
        info.put("uid", r.uid());
        info.put("nick", gift.getString("nick"));
        info.put("erBanNo", state.user(r.uid()).getLongValue("erbanNo"));
        info.put("giftId", gift.getIntValue("giftId"));
        info.put("giftName", gift.getString("giftName"));
        info.put("giftUrl", gift.getString("giftUrl"));
        info.put("bosomFriendUid", gift.getLongValue("targetUid"));
        info.put("bosomFriendNick", gift.getString("targetNick"));
        info.put("bosomFriendName", level.getString("name"));
        info.put("levelName", level.getString("level"));
        JSONObject custom = new JSONObject(true);
        custom.put("first", 42);
        custom.put("second", 6);
        custom.put("data", info);
        JSONObject push = new JSONObject(true);
        push.put("custom", custom.toJSONString());
        long roomId = r.longParam("roomId", 0);
        if (state.rooms.containsKey(roomId)) channel.pushRoom(roomId, "sendMessageReport", push);
        else for (long uid : new long[]{r.uid(), gift.getLongValue("targetUid")}) channel.pushTo(uid, "sendMessageReport", push);
        return gift;
    }

    /** The request as a private-chat message (IntimateFriendAttachment's keys), the request's time as its tips. */
    private static MsgAttachment chatRequest(JSONObject apply) {
        JSONObject data = new JSONObject(true);
        data.put("applyUid", apply.getLongValue("uid"));
        data.put("applyNick", apply.getString("nick"));
        data.put("giftName", apply.getString("giftName"));
        data.put("giftType", INTIMATE_GIFT);
        data.put("bosomFriendUid", apply.getLongValue("bosomFriendUid"));
        data.put("topic", "同意后你们将成为挚友");
        data.put("tips", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(apply.getLongValue("time"))));
        JSONObject custom = new JSONObject(true);
        custom.put("first", 42);
        custom.put("second", 1);
        custom.put("data", data);
        String json = custom.toJSONString();
        return send -> json;
    }

    /** The requests to uid not yet answered, pushed again when uid's socket signs in. */
    private void pushApplies(long uid) {
        for (JSONObject apply : applies) if (apply.getLongValue("bosomFriendUid") == uid) push(apply);
    }

    private void push(JSONObject apply) {
        JSONObject custom = new JSONObject(true);
        custom.put("first", 42);
        custom.put("second", 2);
        custom.put("data", apply);
        JSONObject push = new JSONObject(true);
        push.put("custom", custom.toJSONString());
        channel.pushTo(apply.getLongValue("bosomFriendUid"), "sendMessageReport", push);
    }

    /** applyUid's request to the caller becomes a bond -> IntimateAllInfo. */
    Object agree(Req r) {
        JSONObject apply = apply(r);
        long uid = apply.getLongValue("uid");
        if (friend(uid, r.uid()) != null) throw new ApiError(ApiError.BAD_PARAM, "你们已经是挚友了");
        if (!hasFreeSlot(r.uid())) throw new ApiError(ApiError.BAD_PARAM, "你的挚友位已满，请先扩展挚友位");
        if (!hasFreeSlot(uid)) throw new ApiError(ApiError.BAD_PARAM, "对方的挚友位已满");
        applies.remove(apply);
        JSONObject bond = new JSONObject(true);
        bond.put("uid", uid);
        bond.put("friendUid", r.uid());
        bond.put("giftName", apply.getString("giftName"));
        bond.put("giftUrl", apply.getString("giftUrl"));
        bond.put("intimacy", apply.getIntValue("goldPrice"));
        bond.put("startTime", System.currentTimeMillis());
        bond.put("endTime", 0L);
        bonds.add(bond);

        JSONObject info = new JSONObject(true);
        info.put("uid", uid);
        info.put("nick", apply.getString("nick"));
        info.put("erBanNo", apply.getLongValue("erBanNo"));
        info.put("giftId", apply.getIntValue("giftId"));
        info.put("giftName", apply.getString("giftName"));
        info.put("giftUrl", apply.getString("giftUrl"));
        info.put("bosomFriendUid", r.uid());
        info.put("bosomFriendNick", state.user(r.uid()).getString("nick"));
        info.put("bosomFriendName", "挚友");
        info.put("levelName", level(bond).getString("level"));
        return info;
    }

    /** applyUid's request to the caller is turned down. */
    Object reject(Req r) {
        applies.remove(apply(r));
        return null;
    }

    /** applyUid's request to the caller -> IntimateRecord (null when there is none). */
    Object record(Req r) {
        for (JSONObject a : applies) {
            if (a.getLongValue("uid") == r.longParam("applyUid", 0) && a.getLongValue("bosomFriendUid") == r.uid()) {
                JSONObject record = new JSONObject(true);
                record.put("applyUid", a.getLongValue("uid"));
                record.put("applyNick", a.getString("nick"));
                record.put("bosomFriendUid", r.uid());
                record.put("giftName", a.getString("giftName"));
                record.put("giftType", INTIMATE_GIFT);
                record.put("state", 0);
                record.put("time", a.getLongValue("time"));
                return record;
            }
        }
        return null;
    }

    private JSONObject apply(Req r) {
        long applyUid = r.longParam("applyUid", 0);
        for (JSONObject a : applies) {
            if (a.getLongValue("uid") == applyUid && a.getLongValue("bosomFriendUid") == r.uid()) return a;
        }
        throw new ApiError(ApiError.BAD_PARAM, "该挚友申请已失效");
    }

    /** observeUid's friends -> IntimateBean (cardsNum: the card slots still free). */
    Object users(Req r) {
        long uid = r.longParam("observeUid", r.uid());
        JSONObject u = state.user(uid);
        if (u == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        JSONArray list = new JSONArray();
        for (JSONObject b : bonds(uid, true)) list.add(friendOf(b, uid));
        Set<Long> bonded = new HashSet<>();
        for (JSONObject b : bonds(0, true)) {
            bonded.add(b.getLongValue("uid"));
            bonded.add(b.getLongValue("friendUid"));
        }
        JSONObject bean = new JSONObject(true);
        bean.put("cardsNum", Math.max(0, slots(uid) - Math.max(list.size(), BASE_SLOTS)));
        bean.put("bosomFriendNum", bonded.size());
        bean.put("hasBosomFriend", !list.isEmpty() || u.getIntValue("bosomFriendCards") > 0 || !bonds(uid, false).isEmpty());
        bean.put("bosomFriendUsersVOList", list);
        return bean;
    }

    /** The caller's friends -> List<BosomFriend>. */
    Object my(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject b : bonds(r.uid(), true)) list.add(friendOf(b, r.uid()));
        return list;
    }

    /** The caller's former friends, the latest ended first -> List<HisFriend>. */
    Object once(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject b : bonds(r.uid(), false)) {
            JSONObject other = state.user(other(b, r.uid()));
            JSONObject his = new JSONObject(true);
            his.put("nick", other.getString("nick"));
            his.put("avatar", other.getString("avatar"));
            his.put("erBanNo", other.getLongValue("erbanNo"));
            his.put("days", days(b));
            his.put("startTime", date(b.getLongValue("startTime")));
            his.put("startContent", "因" + b.getString("giftName") + "结为挚友");
            his.put("endTime", date(b.getLongValue("endTime")));
            his.put("endContent", "解除了挚友关系");
            list.add(0, his);
        }
        return list;
    }

    /** bosomFriendUid, a friend of the caller -> IntimateZone. */
    Object detail(Req r) {
        long friendUid = r.longParam("bosomFriendUid", 0);
        JSONObject b = friend(r.uid(), friendUid);
        if (b == null) throw new ApiError(ApiError.BAD_PARAM, "你们还不是挚友");
        JSONObject me = state.user(r.uid()), friend = state.user(friendUid);
        JSONObject zone = new JSONObject(true);
        zone.put("uid", r.uid());
        zone.put("erBanNo", me.getLongValue("erbanNo"));
        zone.put("nick", me.getString("nick"));
        zone.put("avatar", me.getString("avatar"));
        zone.put("bosomFriendUid", friendUid);
        zone.put("bosomFriendErBanNo", friend.getLongValue("erbanNo"));
        zone.put("bosomFriendNick", friend.getString("nick"));
        zone.put("bosomFriendAvatar", friend.getString("avatar"));
        zone.put("giftName", b.getString("giftName"));
        zone.put("giftPic", b.getString("giftUrl"));
        zone.put("levelName", level(b).getString("level"));
        zone.put("intimacy", b.getIntValue("intimacy"));
        zone.put("intimacyTotal", String.valueOf(nextIntimacy(b)));
        zone.put("days", String.valueOf(days(b)));
        zone.put("intimacyLevelName", level(b).getString("name"));
        return zone;
    }

    /** relieveUid, a friend of the caller: the bond ends (it goes to both sides' former friends). */
    Object relieve(Req r) {
        JSONObject b = friend(r.uid(), r.longParam("relieveUid", 0));
        if (b == null) throw new ApiError(ApiError.BAD_PARAM, "你们还不是挚友");
        b.put("endTime", System.currentTimeMillis());
        return null;
    }

    /** A slot expansion card for the caller. */
    Object buyCard(Req r) {
        return addCard(r, state.user(r.uid()));
    }

    /** A slot expansion card for giveUid, paid by the caller. */
    Object giveCard(Req r) {
        JSONObject to = state.user(r.longParam("giveUid", 0));
        if (to == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        return addCard(r, to);
    }

    private Object addCard(Req r, JSONObject to) {
        JSONObject payer = state.user(r.uid());
        if (payer.getLongValue("gold") < CARD_PRICE) throw new ApiError(GiftApi.GOLD_SHORT, "金币不足，请充值");
        payer.put("gold", payer.getLongValue("gold") - CARD_PRICE);
        payer.put("spentGold", payer.getLongValue("spentGold") + CARD_PRICE);
        to.put("bosomFriendCards", to.getIntValue("bosomFriendCards") + 1);
        return null;
    }

    /** uids of uid's friends, in the order the bonds were made. */
    List<Long> friendUids(long uid) {
        List<Long> uids = new ArrayList<>();
        for (JSONObject b : bonds(uid, true)) uids.add(other(b, uid));
        return uids;
    }

    // ---- helpers

    private int slots(long uid) {
        return BASE_SLOTS + state.user(uid).getIntValue("bosomFriendCards");
    }

    private boolean hasFreeSlot(long uid) {
        return bonds(uid, true).size() < slots(uid);
    }

    /** uid's bonds (every user's for uid 0) that last (active) or have ended. */
    private List<JSONObject> bonds(long uid, boolean active) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : bonds) {
            boolean mine = uid == 0 || b.getLongValue("uid") == uid || b.getLongValue("friendUid") == uid;
            if (mine && (b.getLongValue("endTime") == 0) == active) list.add(b);
        }
        return list;
    }

    private JSONObject friend(long uid, long friendUid) {
        for (JSONObject b : bonds(uid, true)) if (other(b, uid) == friendUid) return b;
        return null;
    }

    private static long other(JSONObject bond, long uid) {
        return bond.getLongValue("uid") == uid ? bond.getLongValue("friendUid") : bond.getLongValue("uid");
    }

    private JSONObject friendOf(JSONObject bond, long uid) {
        JSONObject other = state.user(other(bond, uid));
        JSONObject f = new JSONObject(true);
        f.put("uid", other.getLongValue("uid"));
        f.put("nick", other.getString("nick"));
        f.put("avatar", other.getString("avatar"));
        f.put("status", 1);
        f.put("bosomFriendName", "挚友");
        f.put("levelName", level(bond).getString("level"));
        f.put("giftPic", bond.getString("giftUrl"));
        f.put("intimacy", bond.getIntValue("intimacy"));
        f.put("days", days(bond));
        f.put("startTime", bond.getLongValue("startTime"));
        f.put("endTime", "至今");
        return f;
    }

    /** The highest level the bond's intimacy reaches (the lowest level at least). */
    private JSONObject level(JSONObject bond) {
        JSONObject at = levels.getJSONObject(0);
        for (Object o : levels) if (bond.getIntValue("intimacy") >= ((JSONObject) o).getIntValue("intimacy")) at = (JSONObject) o;
        return at;
    }

    /** The intimacy of the level after the bond's; at the top level, the bond's own intimacy. */
    private int nextIntimacy(JSONObject bond) {
        for (Object o : levels) if (((JSONObject) o).getIntValue("intimacy") > bond.getIntValue("intimacy")) return ((JSONObject) o).getIntValue("intimacy");
        return bond.getIntValue("intimacy");
    }

    /** Days of the bond, the first one counted (1 on the day it was made). */
    private static int days(JSONObject bond) {
        long end = bond.getLongValue("endTime") == 0 ? System.currentTimeMillis() : bond.getLongValue("endTime");
        return (int) ((end - bond.getLongValue("startTime")) / DAY_MS) + 1;
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
