// Stand-in for the app's own server: invites. A user's invite code is their ID (erbanNo; the
// "shareCode" a new account may enter at sign-up names the same inviter). Entering another user's
// code binds the caller to that inviter once ("inviterUid", "invitedTime"); an unknown code or one's
// own is refused. The invite page's counts, the invited users and the seed's "invitePackages"
// (reached when enough users are bound, claimed once each: "invitePackagesClaimed", gold added)
// follow from those bindings.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class InviteApi {

    private final State state;
    private final JSONArray packages = WalletApi.seedKey("invitePackages");

    InviteApi(State state) {
        this.state = state;
    }

    /** InviteCountBean: how many the caller invited, the caller's code and the inviter's code they entered (0 none). */
    Object count(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject inviter = state.user(u.getLongValue("inviterUid"));
        JSONObject data = new JSONObject(true);
        data.put("number", invited(r.uid()).size());
        data.put("shareCode", u.getLongValue("erbanNo"));
        data.put("boundInvitationCode", inviter == null ? 0 : inviter.getLongValue("erbanNo"));
        return data;
    }

    /** inviteCode: binds the caller to the user with that code, once; not to oneself. */
    Object write(Req r) {
        JSONObject u = state.user(r.uid());
        String code = r.required("inviteCode");
        JSONObject inviter = null;
        for (JSONObject other : state.users.values()) {
            if (code.equals(other.getString("erbanNo")) || code.equalsIgnoreCase(other.getString("shareCode"))) inviter = other;
        }
        if (inviter == null) throw new ApiError(ApiError.BAD_PARAM, "邀请码不存在");
        if (inviter == u) throw new ApiError(ApiError.BAD_PARAM, "不能填写自己的邀请码");
        if (u.containsKey("inviterUid")) throw new ApiError(ApiError.BAD_PARAM, "已填写过邀请码");
        u.put("inviterUid", inviter.getLongValue("uid"));
        u.put("invitedTime", System.currentTimeMillis());
        return null;
    }

    /** pageNum, pageSize -> List<InviteUser>: the users bound to the caller, newest first. */
    Object users(Req r) {
        List<JSONObject> all = invited(r.uid());
        all.sort((a, b) -> Long.compare(b.getLongValue("invitedTime"), a.getLongValue("invitedTime")));
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.max(0, r.intParam("pageNum", 1) - 1) * size;
        JSONArray list = new JSONArray();
        for (JSONObject v : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            JSONObject line = new JSONObject(true);
            line.put("uid", v.getLongValue("uid"));
            line.put("nick", v.getString("nick"));
            line.put("avatar", v.getString("avatar"));
            line.put("gender", v.getIntValue("gender"));
            line.put("createTime", v.getLongValue("invitedTime"));
            list.add(line);
        }
        return list;
    }

    /** List<InviteGift>: each package with the caller's count; state 0 not reached, 1 to claim, 2 claimed. */
    Object packages(Req r) {
        int number = invited(r.uid()).size();
        JSONArray list = new JSONArray();
        for (Object o : packages) {
            JSONObject p = (JSONObject) o;
            JSONObject g = new JSONObject(true);
            g.putAll(p);
            g.remove("gold");
            g.put("currentNumber", number);
            g.put("state", packState(state.user(r.uid()), p, number));
            list.add(g);
        }
        return list;
    }

    /** packageId: claims a reached package once; its gold goes to the caller. */
    Object receive(Req r) {
        JSONObject u = state.user(r.uid());
        JSONObject pack = null;
        for (Object o : packages) {
            if (((JSONObject) o).getString("id").equals(r.str("packageId"))) pack = (JSONObject) o;
        }
        if (pack == null) throw new ApiError(ApiError.BAD_PARAM, "礼包不存在");
        int st = packState(u, pack, invited(r.uid()).size());
        if (st == 2) throw new ApiError(ApiError.BAD_PARAM, "礼包已领取");
        if (st == 0) throw new ApiError(ApiError.BAD_PARAM, "邀请人数不足");
        ((JSONArray) u.computeIfAbsent("invitePackagesClaimed", k -> new JSONArray())).add(pack.getIntValue("id"));
        u.put("gold", u.getLongValue("gold") + pack.getLongValue("gold"));
        return null;
    }

    private static int packState(JSONObject u, JSONObject pack, int number) {
        JSONArray claimed = u.getJSONArray("invitePackagesClaimed");
        if (claimed != null && claimed.contains(pack.getIntValue("id"))) return 2;
        return number >= pack.getIntValue("packNumber") ? 1 : 0;
    }

    private List<JSONObject> invited(long uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : state.users.values()) if (u.getLongValue("inviterUid") == uid) list.add(u);
        return list;
    }
}
