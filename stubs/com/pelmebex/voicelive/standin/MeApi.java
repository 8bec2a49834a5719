// Stand-in for the app's own server: what the me tab's pages ask (account safety level, following
// another user and the follow check).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MeApi {

    private final State state;

    MeApi(State state) {
        this.state = state;
    }

    /**
     * SafetyInfo of the caller: level 2 (high) with phone, login password and real name, 1 with
     * two of them, else 0.
     */
    Object security(Req r) {
        JSONObject u = state.user(r.uid());
        boolean phone = State.hasPhone(u);
        boolean password = !State.isEmpty(u.getString("passwordHash"));
        boolean realName = u.getBooleanValue("hasAuthentication");
        int score = (phone ? 1 : 0) + (password ? 1 : 0) + (realName ? 1 : 0);
        JSONObject data = new JSONObject(true);
        data.put("uid", r.uid());
        data.put("hasVerified", u.getBooleanValue("hasVerified"));
        data.put("hasAuthentication", realName);
        data.put("hasLoginPassword", password);
        data.put("hasPaymentPassword", !State.isEmpty(u.getString("payPasswordHash")));
        data.put("accountSecurityLevel", score == 3 ? 2 : score == 2 ? 1 : 0);
        return data;
    }

    /** type 1 = the caller follows likedUid, 2 = stops following; counts follow. */
    Object like(Req r) {
        JSONObject me = state.user(r.uid());
        long target = r.longParam("likedUid", 0);
        JSONObject other = state.user(target);
        if (other == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        if (target == r.uid()) throw new ApiError(ApiError.BAD_PARAM, "不能关注自己");
        JSONArray following = me.getJSONArray("following");
        if (following == null) {
            following = new JSONArray();
            me.put("following", following);
        }
        int type = r.intParam("type", 0);
        boolean follows = following.contains(target);
        if (type == 1 && !follows) {
            following.add(target);
            me.put("followNum", me.getIntValue("followNum") + 1);
            other.put("fansNum", other.getIntValue("fansNum") + 1);
        } else if (type == 2 && follows) {
            following.remove(target);
            me.put("followNum", Math.max(0, me.getIntValue("followNum") - 1));
            other.put("fansNum", Math.max(0, other.getIntValue("fansNum") - 1));
        } else if (type != 1 && type != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误");
        }
        return null;
    }

    /** Whether the caller follows isLikeUid. */
    Object isLike(Req r) {
        JSONArray following = state.user(r.uid()).getJSONArray("following");
        return following != null && following.contains(r.longParam("isLikeUid", 0));
    }
}
