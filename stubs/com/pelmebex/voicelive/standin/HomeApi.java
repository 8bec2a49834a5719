// Stand-in for the app's own server: what the main screen and its tabs read when first shown (hall
// tabs, banners, hot / recommended rooms, activities, lobby chat, meet lists, moments, topics, the
// me tab's level and wallet), the start-up prompts' data (teenager mode, friends in rooms,
// sensitive-word pattern). Answers are computed from the state and who is online in the rooms.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private final State state;
    private final RoomChannel channel;

    HomeApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    // ---- start-up prompts

    /** The teenager-mode record of the caller (with its nick) while the mode is on, else {}. */
    Object teenager(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject data = new JSONObject(true);
        if (u.getBooleanValue("teenagerMode")) {
            data.put("uid", r.uid());
            data.put("nick", u.getString("nick"));
        }
        return data;
    }

    /** Rooms where someone other than the caller is online now (not the caller's own room). */
    Object inviteList(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject room : openRooms()) {
            List<Long> inside = channel.memberUids(room.getLongValue("roomId"));
            inside.remove(r.uid());
            if (inside.isEmpty() || room.getLongValue("uid") == r.uid()) continue;
            JSONObject owner = state.user(room.getLongValue("uid"));
            JSONObject item = new JSONObject(true);
            item.put("uid", room.getLongValue("uid"));
            item.put("title", room.getString("title"));
            item.put("avatar", owner.getString("avatar"));
            item.put("tagPic", room.getString("tagPict"));
            item.put("onlineNum", channel.memberUids(room.getLongValue("roomId")).size());
            list.add(item);
        }
        return list;
    }

    /** The sensitive words as one pattern, and the level from which they no longer apply. */
    Object sensitiveRegex(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("regex", ".*(" + state.sensitiveWords.getString("words").replace(",", "|") + ").*");
        data.put("level", String.valueOf(state.sensitiveWords.getIntValue("level")));
        return data;
    }

    // ---- hall

    /** The room tags that open rooms have, in order of first appearance. */
    Object tabs(Req r) {
        Map<Integer, String> tags = new LinkedHashMap<>();
        for (JSONObject room : openRooms()) tags.putIfAbsent(room.getIntValue("tagId"), room.getString("roomTag"));
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> e : tags.entrySet()) {
            JSONObject tab = new JSONObject(true);
            tab.put("id", e.getKey());
            tab.put("name", e.getValue());
            list.add(tab);
        }
        return list;
    }

    /** The banners and the open rooms with the most people in them. */
    Object hallBanner(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("banners", state.banners);
        JSONArray rooms = new JSONArray();
        List<JSONObject> listed = roomsByOnline(0);
        listed.sort(Comparator.comparingLong((JSONObject room) -> -room.getLongValue("pushedAt")));
        for (JSONObject room : listed) {
            if (rooms.size() == 6) break;
            rooms.add(hallRoom(room));
        }
        data.put("recommendRooms", rooms);
        return data;
    }

    /** Open rooms of tagId (0 = all), most people first, one page (pageNum from 1). */
    Object hallRooms(Req r) {
        List<JSONObject> rooms = roomsByOnline(r.intParam("tagId", 0));
        return page(rooms, r.intParam("pageNum", 1), r.intParam("pageSize", 20), this::hallRoom);
    }

    /** Rooms of the users the caller follows ("following" uids), open ones only. */
    Object attention(Req r) {
        JSONArray following = state.user(r.uid()).getJSONArray("following");
        JSONArray list = new JSONArray();
        if (following == null) return list;
        for (JSONObject room : openRooms()) {
            if (following.contains(room.getLongValue("uid"))) list.add(hallRoom(room));
        }
        return list;
    }

    /** Rooms the caller has been in ("footprints" room ids, newest first). */
    Object footprint(Req r) {
        JSONArray prints = state.user(r.uid()).getJSONArray("footprints");
        JSONArray list = new JSONArray();
        if (prints == null) return list;
        for (Object id : prints) {
            JSONObject room = state.rooms.get(((Number) id).longValue());
            if (room != null) list.add(hallRoom(room));
        }
        return list;
    }

    Object removeFootprint(Req r) {
        state.user(r.uid()).remove("footprints");
        return null;
    }

    /** Open rooms of others, as HomeRecommendInfo (attention = the caller follows the owner). */
    Object recommendRooms(Req r) {
        JSONArray following = state.user(r.uid()).getJSONArray("following");
        JSONArray list = new JSONArray();
        for (JSONObject room : roomsByOnline(0)) {
            long owner = room.getLongValue("uid");
            if (owner == r.uid()) continue;
            JSONObject u = state.user(owner);
            JSONObject item = new JSONObject(true);
            item.put("uid", owner);
            item.put("title", room.getString("title"));
            item.put("avatar", u.getString("avatar"));
            item.put("erbanNo", u.getLongValue("erbanNo"));
            item.put("tagPict", room.getString("tagPict"));
            item.put("attention", following != null && following.contains(owner));
            list.add(item);
        }
        return list;
    }

    /** Activities of the given type (1 = the active tab, 3 = the home tab's recommend banner). */
    Object activities(Req r) {
        int type = r.intParam("type", 1);
        JSONArray list = new JSONArray();
        for (Object o : state.activities) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("type") == type) list.add(a);
        }
        return list;
    }

    /** Rooms the caller was on the mic in ("micRooms" room ids, newest first). */
    Object micHistory(Req r) {
        JSONArray ids = state.user(r.uid()).getJSONArray("micRooms");
        JSONArray list = new JSONArray();
        if (ids == null) return list;
        for (Object id : ids) {
            JSONObject room = state.rooms.get(((Number) id).longValue());
            if (room != null) list.add(hallRoom(room));
        }
        return list;
    }

    /** Other users who have a profile, newest account first, as NewUserData. */
    Object newUsers(Req r) {
        List<JSONObject> users = new ArrayList<>(state.users.values());
        users.sort(Comparator.comparingLong((JSONObject u) -> u.getLongValue("uid")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject u : users) {
            if (u.getLongValue("uid") == r.uid() || State.needsProfile(u)) continue;
            JSONObject item = new JSONObject(true);
            item.put("uid", u.getLongValue("uid"));
            item.put("nick", u.getString("nick"));
            item.put("avatar", u.getString("avatar"));
            item.put("gender", u.getIntValue("gender"));
            item.put("erBanNo", u.getLongValue("erbanNo"));
            item.put("content", u.getString("userDesc"));
            item.put("mxUrl", "");
            item.put("hasNewUsers", true);
            list.add(item);
        }
        return list;
    }

    // ---- lobby (square) chat

    /** LobbyChatInfo: the headline (none until one is bought) and the lobby messages so far. */
    Object lobby(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("textHeadlinesMsg", state.lobbyHeadline);
        data.put("chatInfoVOS", state.lobbyMessages);
        return data;
    }

    // ---- moments

    /** Public moments, newest first, as MomentBean (likeFlag / fansFlag for the caller). */
    Object freshMoments(Req r) {
        return page(momentsNewestFirst(r.uid()), 1, 20, m -> moment(m, r.uid()));
    }

    /** type 1 recommended / 2 newest (both: newest first), 3 = of the users the caller follows. */
    Object circleList(Req r) {
        List<JSONObject> moments = momentsNewestFirst(r.uid());
        if (r.intParam("type", 0) == 3) {
            JSONArray following = state.user(r.uid()).getJSONArray("following");
            moments.removeIf(m -> following == null || !following.contains(m.getLongValue("uid")));
        }
        return page(moments, r.intParam("pageNum", 1), r.intParam("pageSize", 20), m -> moment(m, r.uid()));
    }

    Object momentBanner(Req r) {
        return state.banners;
    }

    /** Topics by sort order, one page (currPage from 1). */
    Object topics(Req r) {
        List<JSONObject> topics = new ArrayList<>();
        for (Object o : state.topics) topics.add((JSONObject) o);
        topics.sort(Comparator.comparingInt(t -> t.getIntValue("sort")));
        return page(topics, r.intParam("currPage", 1), r.intParam("pageSize", 20), t -> t);
    }

    // ---- me tab

    /** Wealth level: level n is reached with 100*n*n gold spent ("spentGold"). */
    Object level(Req r) {
        JSONObject u = state.user(r.uid());
        int level = u.getIntValue("experLevel");
        long spent = u.getLongValue("spentGold");
        while (100L * (level + 1) * (level + 1) <= spent) level++;
        u.put("experLevel", level);
        long next = 100L * (level + 1) * (level + 1);
        JSONObject data = new JSONObject(true);
        data.put("avatar", u.getString("avatar"));
        data.put("level", level);
        data.put("currentNum", spent);
        data.put("leftGoldNum", Math.max(0, next - spent));
        return data;
    }

    Object wallet(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject data = new JSONObject(true);
        data.put("uid", r.uid());
        data.put("goldNum", u.getLongValue("gold"));
        data.put("diamondNum", u.getDoubleValue("diamond"));
        return data;
    }

    // ---- helpers

    private List<JSONObject> openRooms() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject room : state.rooms.values()) if (room.getBooleanValue("valid")) list.add(room);
        return list;
    }

    private List<JSONObject> roomsByOnline(int tagId) {
        List<JSONObject> rooms = openRooms();
        if (tagId != 0) rooms.removeIf(room -> room.getIntValue("tagId") != tagId);
        rooms.sort(Comparator.comparingInt((JSONObject room) -> channel.memberUids(room.getLongValue("roomId")).size()).reversed());
        return rooms;
    }

    /** HallRoomBean: the room under its owner's uid, with the faces of up to 3 people inside. */
    private JSONObject hallRoom(JSONObject room) {
        JSONObject owner = state.user(room.getLongValue("uid"));
        List<Long> inside = channel.memberUids(room.getLongValue("roomId"));
        JSONObject item = new JSONObject(true);
        item.put("uid", room.getLongValue("uid"));
        item.put("title", room.getString("title"));
        item.put("avatar", owner.getString("avatar"));
        item.put("erbanNo", owner.getLongValue("erbanNo"));
        item.put("tagPict", room.getString("tagPict"));
        item.put("badge", "");
        item.put("onlineNum", inside.size());
        JSONArray faces = new JSONArray();
        for (Long uid : inside) {
            if (faces.size() == 3) break;
            JSONObject face = new JSONObject(true);
            face.put("avatar", state.user(uid).getString("avatar"));
            faces.add(face);
        }
        item.put("infoUsers", faces);
        return item;
    }

    /** The moments viewer may see (a private one, seeType 3, only its author), newest first. */
    List<JSONObject> momentsNewestFirst(long viewer) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : state.moments) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("seeType") != 3 || m.getLongValue("uid") == viewer) list.add(m);
        }
        list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")).reversed());
        return list;
    }

    JSONObject moment(JSONObject m, long viewer) {
        JSONObject u = state.user(m.getLongValue("uid"));
        JSONArray likers = m.getJSONArray("likers");
        JSONArray following = state.user(viewer).getJSONArray("following");
        JSONObject b = new JSONObject(true);
        b.put("dynamicId", m.getIntValue("dynamicId"));
        b.put("uid", m.getLongValue("uid"));
        b.put("nickName", u.getString("nick"));
        b.put("nick", u.getString("nick"));
        b.put("avatar", u.getString("avatar"));
        b.put("gender", u.getIntValue("gender"));
        b.put("erbanNo", u.getIntValue("erbanNo"));
        b.put("userLevel", u.getIntValue("experLevel"));
        b.put("userCharm", u.getIntValue("charmLevel"));
        b.put("content", m.getString("content"));
        b.put("dynamicContent", m.getString("content"));
        b.put("createTime", m.getLongValue("createTime"));
        b.put("showTimeText", java.time.Instant.ofEpochMilli(m.getLongValue("createTime"))
                .atZone(TaskApi.CHINA).toLocalDate().toString());
        b.put("topicId", m.getIntValue("topicId"));
        b.put("topicTitle", topicTitle(m.getIntValue("topicId")));
        int likes = likers == null ? 0 : likers.size();
        b.put("likes", likes);
        b.put("likeFlag", likers != null && likers.stream().anyMatch(uid -> ((Number) uid).longValue() == viewer));
        b.put("comments", m.getIntValue("comments"));
        b.put("fansFlag", following != null && following.contains(m.getLongValue("uid")));
        b.put("location", m.containsKey("location") ? m.getString("location") : u.getString("region"));
        b.put("privacyType", Math.max(1, m.getIntValue("seeType")));
        b.put("attachments", attachments(m));
        JSONObject forwarded = forwarded(m);
        if (forwarded != null) {
            b.put("forwardFlag", 1);
            b.put("forwardId", forwarded.getIntValue("dynamicId"));
            b.put("forwardObjec", moment(forwarded, viewer));
        }
        return b;
    }

    /** The stored attachment ("url1,url2,..." of one attachmentType) as AttachmentsBean, one per address. */
    static JSONArray attachments(JSONObject m) {
        JSONArray list = new JSONArray();
        String urls = m.getString("dynamicAttachment");
        if (urls == null || urls.isEmpty()) return list;
        for (String url : urls.split(",")) {
            JSONObject a = new JSONObject(true);
            a.put("attachmentId", list.size() + 1);
            a.put("dynamicInfoId", m.getIntValue("dynamicId"));
            a.put("attachmentType", m.getIntValue("attachmentType"));
            a.put("attachmentUrl", url);
            a.put("attachmentOnTime", m.getIntValue("attachmentOnTime"));
            list.add(a);
        }
        return list;
    }

    /** The moment m forwards, while it is still stored, else null. */
    private JSONObject forwarded(JSONObject m) {
        for (Object o : state.moments) {
            JSONObject f = (JSONObject) o;
            if (m.getIntValue("forwardId") > 0 && f.getIntValue("dynamicId") == m.getIntValue("forwardId")) return f;
        }
        return null;
    }

    private String topicTitle(int topicId) {
        for (Object o : state.topics) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("topicId") == topicId) return t.getString("title");
        }
        return "";
    }

    static JSONArray page(List<JSONObject> all, int pageNum, int pageSize,
                                  java.util.function.Function<JSONObject, JSONObject> shape) {
        JSONArray list = new JSONArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) list.add(shape.apply(all.get(i)));
        return list;
    }
}
