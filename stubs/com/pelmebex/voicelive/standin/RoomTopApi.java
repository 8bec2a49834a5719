// Stand-in for the app's own server: what the room's top bar and user card ask besides following
// (MeApi): a user's gift wall (/user/giftGlory, the gifts the user received: State user field
// "giftsReceived", kept by GiftApi.send, and the cars and headwear held: ShopApi), telling the
// sharer's fans about the room (/fans/share: each user who follows the sharer gets a notice), a room
// share reported (/room/share) and a report on a room or user (/report/user) or on a user's avatar
// or album (/report/avatar, /report/album).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomTopApi {

    private final State state;
    private final RoomChannel channel;
    /** Reports received on /report/user, /report/avatar and /report/album, oldest first. */
    final List<JSONObject> reports = new ArrayList<>();
    /** uid -> the room notices the user got from those they follow, oldest first. */
    final Map<Long, List<JSONObject>> fanNotices = new LinkedHashMap<>();
    /** Room shares reported on /room/share ({uid, roomId}), oldest first. */
    final List<JSONObject> shares = new ArrayList<>();

    RoomTopApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    /**
     * queryUid -> GloryBean: one wall entry per gift the user received (giftWalls, giftReceiveNum,
     * giftTotal), the cars and headwear the user holds unexpired (ShopApi) of those the shop has.
     */
    Object giftGlory(Req r) {
        JSONObject u = state.user(r.longParam("queryUid", r.uid()));
        if (u == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        JSONObject received = u.getJSONObject("giftsReceived");
        JSONArray walls = new JSONArray();
        for (Object o : state.gifts) {
            JSONObject gift = (JSONObject) o;
            if (received == null || !received.containsKey(gift.getString("giftId"))) continue;
            JSONObject wall = new JSONObject(true);
            wall.put("picUrl", gift.getString("giftUrl"));
            wall.put("url", gift.getString("giftUrl"));
            walls.add(wall);
        }
        JSONObject glory = new JSONObject(true);
        glory.put("giftWalls", walls);
        glory.put("giftReceiveNum", walls.size());
        glory.put("giftTotal", state.gifts.size());
        JSONArray cars = ShopApi.heldItems(state, u, "car"), headWears = ShopApi.heldItems(state, u, "headwear");
        glory.put("cars", cars);
        glory.put("carBuyNum", cars.size());
        glory.put("carTotal", state.shop.getJSONArray("cars").size());
        glory.put("headWears", headWears);
        glory.put("headWearBuyNum", headWears.size());
        glory.put("headWearTotal", state.shop.getJSONArray("headwears").size());
        ProfileApi.medalWall(u, glory);
        return glory;
    }

    /** roomUid (the owner) and shareUid (the room id) of a room the caller is in: each of the caller's fans gets a notice. */
    Object shareToFans(Req r) {
        JSONObject room = state.rooms.get(r.longParam("shareUid", 0));
        if (room == null || room.getLongValue("uid") != r.longParam("roomUid", 0)) throw new ApiError(ApiError.BAD_PARAM, "房间不存在");
        if (!channel.memberUids(room.getLongValue("roomId")).contains(r.uid())) throw new ApiError(ApiError.BAD_PARAM, "你不在该房间");
        JSONObject sharer = state.user(r.uid());
        for (JSONObject fan : state.users.values()) {
            JSONArray following = fan.getJSONArray("following");
            if (following == null || !following.contains(r.uid())) continue;
            JSONObject notice = new JSONObject(true);
            notice.put("fromUid", r.uid());
            notice.put("fromNick", sharer.getString("nick"));
            notice.put("roomUid", room.getLongValue("uid"));
            notice.put("roomId", room.getLongValue("roomId"));
            notice.put("title", room.getString("title"));
            fanNotices.computeIfAbsent(fan.getLongValue("uid"), k -> new ArrayList<>()).add(notice);
        }
        return null;
    }

    /** roomId of a room the caller is in -> ShareRedBagInfo (no red packet here). */
    Object shareRoom(Req r) {
        long roomId = r.longParam("roomId", 0);
        if (!state.rooms.containsKey(roomId)) throw new ApiError(ApiError.BAD_PARAM, "房间不存在");
        if (!channel.memberUids(roomId).contains(r.uid())) throw new ApiError(ApiError.BAD_PARAM, "你不在该房间");
        JSONObject share = new JSONObject(true);
        share.put("uid", r.uid());
        share.put("roomId", roomId);
        shares.add(share);
        JSONObject info = new JSONObject(true);
        info.put("uid", r.uid());
        info.put("packetNum", 0);
        info.put("hasPacket", false);
        return info;
    }

    /**
     * reportUid (the caller, with its ticket), uid (the reported room's owner or user), type (2 =
     * a room) and reportType (the reason). The "uid" parameter names the reported one here, so the
     * caller is signed in by reportUid and ticket.
     */
    Object reportUser(Req r) {
        long reporter = r.longParam("reportUid", 0);
        if (state.sessionFor(reporter, r.str("ticket")) == null) throw new ApiError(ApiError.LOGIN_AGAIN, "登录已失效，请重新登录");
        long target = r.longParam("uid", 0);
        if (state.user(target) == null) throw new ApiError(ApiError.NO_USER, "举报对象不存在");
        if (target == reporter) throw new ApiError(ApiError.BAD_PARAM, "不能举报自己");
        int reason = r.intParam("reportType", 0);
        if (reason < 1) throw new ApiError(ApiError.BAD_PARAM, "请选择举报原因");
        JSONObject report = new JSONObject(true);
        report.put("reportUid", reporter);
        report.put("uid", target);
        report.put("type", r.intParam("type", 0));
        report.put("reportType", reason);
        reports.add(report);
        return null;
    }

    /** As reportUser, on uid's avatar or album ("on"), with the url the app names it by (the avatar's address, the photo ids). */
    Object reportPicture(Req r, String on) {
        reportUser(r);
        reports.get(reports.size() - 1).put("on", on);
        reports.get(reports.size() - 1).put("url", r.str("url"));
        return null;
    }
}
