// Stand-in for the app's own server: user info read and update, and what the start reads (splash /
// init info, version check, client config, sensitive words, banned check).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

final class UserApi {

    private final State state;

    UserApi(State state) {
        this.state = state;
    }

    /** queryUid (default: the caller) -> UserInfo. */
    Object get(Req r) {
        JSONObject u = state.user(r.longParam("queryUid", r.uid()));
        if (u == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        return state.userInfo(u, r.uid());
    }

    /** Changes the caller's own profile fields that are given, once all pass; answers the new UserInfo. */
    Object update(Req r) {
        JSONObject stored = state.user(r.uid()), u = (JSONObject) stored.clone();
        boolean isNew = State.needsProfile(u);
        String nick = r.str("nick");
        ProfileApi.refuseSensitive(state, nick, r.str("userDesc"), r.str("signture"));
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 15) throw new ApiError(ApiError.BAD_PARAM, "昵称需为1-15个字");
            u.put("nick", nick);
        }
        if (r.str("gender") != null) {
            int gender = r.intParam("gender", 0);
            if (gender != 1 && gender != 2) throw new ApiError(ApiError.BAD_PARAM, "性别错误");
            u.put("gender", gender);
        }
        String birth = r.str("birth", "birthStr");
        if (birth != null) setBirth(u, birth);
        for (String key : new String[]{"avatar", "userDesc", "region", "userVoice"}) {
            if (r.str(key) != null) u.put(key, r.str(key));
        }
        if (r.str("signture") != null) u.put("userDesc", r.str("signture"));
        if (r.str("voiceDura") != null) u.put("voiceDura", r.intParam("voiceDura", 0));
        String inviteCode = r.str("shareCode");
        if (inviteCode != null && !inviteCode.equals(u.getString("shareCode")) && !u.containsKey("inviterUid")) {
            JSONObject inviter = null;
            for (JSONObject other : state.users.values()) {
                if (inviteCode.equalsIgnoreCase(other.getString("shareCode"))) inviter = other;
            }
            if (inviter == null || inviter == stored) throw new ApiError(ApiError.BAD_PARAM, "邀请码无效");
            u.put("inviterUid", inviter.getLongValue("uid"));
        }
        stored.putAll(u);
        // A new account is announced once the new-user list would show it: when it has a nick.
        if (isNew && !State.needsProfile(stored)) state.onNewAccount.accept(stored);
        return state.userInfo(stored, r.uid());
    }

    private static void setBirth(JSONObject u, String birth) {
        try {
            LocalDate date = birth.matches("-?\\d+")
                    ? LocalDate.ofInstant(java.time.Instant.ofEpochMilli(Long.parseLong(birth)), ZoneOffset.ofHours(8))
                    : LocalDate.parse(birth);
            if (date.isAfter(LocalDate.now())) throw new ApiError(ApiError.BAD_PARAM, "生日错误");
            u.put("birthStr", date.toString());
            u.put("birth", date.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli());
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.BAD_PARAM, "生日格式错误");
        }
    }

    /** Splash / init info read at start (InitInfo: splashVo {pict, link, type}). */
    Object init(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("splashVo", state.splash);
        data.put("serverTime", System.currentTimeMillis());
        return data;
    }

    /**
     * The newest version against the client's appVersion (or version): updateStatus 0 = up to
     * date (also when the client sends no version), 1 = newer one available, 2 = must update.
     */
    Object version(Req r) {
        JSONObject data = new JSONObject(true);
        data.putAll(state.version);
        String client = r.str("appVersion", "version");
        int status = 0;
        if (client != null && compare(client, state.version.getString("version")) < 0) {
            status = compare(client, state.version.getString("forceVersion")) < 0 ? 2 : 1;
        }
        data.put("updateStatus", status);
        data.put("hasNewVersion", status > 0);
        data.put("forceUpdate", status == 2 ? 1 : 0);
        return status == 0 ? null : data;
    }

    Object config(Req r) {
        JSONObject data = new JSONObject(true);
        data.putAll(state.config);
        data.put("timestamp", System.currentTimeMillis());
        return data;
    }

    Object sensitiveWords(Req r) {
        return state.sensitiveWords;
    }

    Object checkBanned(Req r) {
        JSONObject data = new JSONObject(true);
        data.put("uid", r.uid());
        data.put("banned", state.user(r.uid()).getBooleanValue("banned"));
        return data;
    }

    /** Dotted version numbers compared part by part ("1.0.10" > "1.0.9"); a missing part is 0. */
    static int compare(String a, String b) {
        if (b == null) return 0;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int toInt(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
