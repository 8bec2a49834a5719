// Stand-in for the app's own server: the private chat's side (each user's IM account and profile; the users a user follows and those who follow
// a user, page by page; a message's content check before the IM sends it: a known receiver and no
// sensitive word; the chat ban of a user, which only the operators set).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.local.LocalIM;

import java.util.ArrayList;
import java.util.List;

final class FriendApi {
    static final int SENSITIVE = 1009;

    private final State state;

    /** Each user has an IM account (its uid) with the user's nick and avatar, as this server registers it. */
    FriendApi(State state) {
        this.state = state;
        for (JSONObject u : state.users.values()) {
            LocalIM.get().registerUser(u.getString("uid"), u.getString("nick"), u.getString("avatar"));
        }
    }

    /** AttentionInfo of the users uid follows, in order of following. */
    Object following(Req r) {
        List<JSONObject> users = new ArrayList<>();
        JSONArray following = state.user(r.longParam("uid", r.uid())).getJSONArray("following");
        if (following != null) {
            for (Object uid : following) users.add(state.user(((Number) uid).longValue()));
        }
        return page(r, users);
    }

    /** FansInfo of the users who follow uid. */
    Object fans(Req r) {
        long uid = r.longParam("uid", r.uid());
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : state.users.values()) {
            JSONArray following = u.getJSONArray("following");
            if (following != null && following.contains(uid)) users.add(u);
        }
        return page(r, users);
    }

    private static JSONArray page(Req r, List<JSONObject> users) {
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
        JSONArray list = new JSONArray();
        for (JSONObject u : users.subList(Math.min(from, users.size()), Math.min(from + size, users.size()))) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"uid", "erbanNo", "nick", "avatar", "gender"}) item.put(key, u.get(key));
            list.add(item);
        }
        return list;
    }

    /** The content check of a private message: refused for an unknown receiver or a sensitive word. */
    Object checkContent(Req r) {
        if (state.user(r.longParam("receiveUid", 0)) == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        String content = r.required("content");
        for (String word : state.sensitiveWords.getString("words").split(",")) {
            if (content.contains(word)) throw new ApiError(SENSITIVE, "消息含有敏感内容，发送失败");
        }
        return null;
    }

    /** The caller's chat ban: data.limitTime, the time (ms) it ends, 0 for none. */
    Object imBanned(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("limitTime", state.user(r.uid()).getLongValue("imLimitTime"));
        return data;
    }
}
