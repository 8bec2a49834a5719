// Stand-in for the app's own server: what the me tab's pages ask (account safety level, following
// another user and the follow check, the medal records: list, activate, wear, take off) and the
// real-name record after a passed liveness check (/user-center/authentication/verifyCertification).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class MeApi {

    /** Medal record status: 0 not earned, 1 earned (to activate), 2 activated, 3 worn, 4 to redo. */
    private static final int ACTIVATED = 2, WORN = 3;

    private final State state;

    /** Each seeded user's medal records (seed key "medals": uid -> records) go to "medalRecords". */
    MeApi(State state) {
        this.state = state;
        try (InputStream in = MeApi.class.getClassLoader().getResourceAsStream(StandInServer.SEED)) {
            JSONObject medals = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("medals");
            if (medals == null) return;
            for (String uid : medals.keySet()) {
                JSONObject u = state.user(Long.parseLong(uid));
                if (u != null) u.put("medalRecords", JSON.parseArray(medals.getJSONArray(uid).toJSONString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * fullName, identificationNumber (18 characters) and imageUrl (the live face, Base64) after a
     * passed liveness check -> FaceAuthBean; a name, a well-formed ID number and a face make the
     * caller's real name and ID card recorded (hasAuthentication).
     */
    Object verifyCertification(Req r) {
        String name = r.str("fullName");
        String idCard = r.str("identificationNumber");
        String face = r.str("imageUrl");
        boolean verified = name != null && !name.trim().isEmpty() && idCard != null && idCard.matches("\\d{17}[\\dXx]")
                && face != null && java.util.Base64.getMimeDecoder().decode(face).length > 0;
        if (verified) {
            JSONObject u = state.user(r.uid());
            u.put("realName", name.trim());
            u.put("idCardNo", idCard.toUpperCase());
            u.put("hasAuthentication", true);
        }
        JSONObject data = new JSONObject(true);
        data.put("hasVerify", verified);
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

    /** MeMedalListBean: the records and the worn one ("{}" when none), each as JSON text. */
    Object medals(Req r) {
        JSONArray records = records(r.uid());
        JSONObject worn = new JSONObject(true);
        for (Object o : records) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("medalStatus") == WORN) {
                for (String key : new String[]{"recordId", "medalId", "originalContent", "iconUrl", "labelUrl"}) worn.put(key, m.get(key));
                worn.put("customizeContent", m.getString("originalContent"));
                worn.put("equipment", "");
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("currMedal", worn.toJSONString());
        data.put("recordList", records.toJSONString());
        return data;
    }

    /**
     * type = the record's status as the app shows it: 1 or 4 activate with content and labelUrl
     * (the uploaded image), 2 wears it (taking off the one worn), 3 takes it off.
     */
    Object updateMedal(Req r) {
        JSONArray records = records(r.uid());
        long recordId = r.longParam("recordId", 0);
        JSONObject record = null;
        for (Object o : records) if (((JSONObject) o).getLongValue("recordId") == recordId) record = (JSONObject) o;
        if (record == null) throw new ApiError(ApiError.BAD_PARAM, "勋章不存在");
        int type = r.intParam("type", -1);
        boolean allowed = type == 4 ? record.getIntValue("redoFlag") == 1 : type == record.getIntValue("medalStatus");
        if (!allowed) throw new ApiError(ApiError.BAD_PARAM, "勋章状态已变化，请刷新");
        if (type == 1 || type == 4) {
            record.put("originalContent", r.required("content"));
            record.put("labelUrl", r.required("labelUrl"));
            record.put("medalStatus", ACTIVATED);
        } else if (type == ACTIVATED) {
            for (Object o : records) {
                if (((JSONObject) o).getIntValue("medalStatus") == WORN) ((JSONObject) o).put("medalStatus", ACTIVATED);
            }
            record.put("medalStatus", WORN);
        } else if (type == WORN) {
            record.put("medalStatus", ACTIVATED);
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "尚未获得该勋章");
        }
        return null;
    }

    /** The label of the medal uid wears (UserInfo.labelUrl), or null. */
    static String wornLabel(JSONObject u) {
        JSONArray records = u.getJSONArray("medalRecords");
        if (records != null) for (Object o : records) if (((JSONObject) o).getIntValue("medalStatus") == WORN) return ((JSONObject) o).getString("labelUrl");
        return null;
    }

    private JSONArray records(long uid) {
        JSONArray records = state.user(uid).getJSONArray("medalRecords");
        return records == null ? new JSONArray() : records;
    }
}
