// Stand-in for the app's own server: sign-in, SMS codes and account endpoints (/auth/*, /sms/*,
// /account/*, /user-center/account/*, /client/report).
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class AuthApi {

    /** The key the app's DESUtils.encrypt uses for passwords (DES/ECB/PKCS5, Base64). */
    static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    static final String TOKEN_HEAD = "Bearer";

    private final State state;
    private final RoomChannel channel;

    AuthApi(State state, RoomChannel channel) {
        this.state = state;
        this.channel = channel;
    }

    // ---- sign-in

    /** username = erbanNo or phone; password = DES text of the password or of a one-time fakeToken. */
    Object login(Req r) {
        String username = r.required("username", "account");
        String password = decryptPassword(r.required("password"));
        List<JSONObject> candidates = state.usersByPhone(username);
        if (candidates.isEmpty() && username.matches("\\d+")) {
            JSONObject u = state.userByErbanNo(Long.parseLong(username));
            if (u != null) candidates.add(u);
        }
        for (JSONObject u : candidates) {
            long uid = u.getLongValue("uid");
            boolean oneTime = password.equals(state.fakeTokens.get(uid));
            if (oneTime || state.passwordMatches(u, password)) {
                if (oneTime) state.fakeTokens.remove(uid);
                return signIn(u);
            }
        }
        throw new ApiError(ApiError.BAD_PASSWORD, "账号或密码错误");
    }

    /** One account on the phone: signed in. Several: the list to choose from. None: a new account. */
    Object phoneLogin(Req r) {
        String phone = phone(r);
        state.checkSms(phone, r.required("smsCode", "code"));
        List<JSONObject> accounts = state.usersByPhone(phone);
        if (accounts.isEmpty()) return signIn(state.newUser(phone));
        if (accounts.size() == 1) return signIn(accounts.get(0));
        return accountList(accounts);
    }

    /** One-key login: the operator token must have been registered for a phone (by a test). */
    Object flashPhone(Req r) {
        String phone = state.operatorTokens.get(r.required("operatorToken"));
        if (phone == null) throw new ApiError(ApiError.BAD_PARAM, "一键登录失败，请使用其他方式登录");
        List<JSONObject> accounts = state.usersByPhone(phone);
        if (accounts.isEmpty()) return signIn(state.newUser(phone));
        if (accounts.size() == 1) return signIn(accounts.get(0));
        return accountList(accounts);
    }

    /** loginType 1 = WeChat, 2 = QQ. An unknown openid gets a new account that still needs a phone. */
    Object socialLogin(Req r) {
        String openid = r.required("openId", "openid");
        String key = openidKey(r.intParam("loginType", r.intParam("type", 0)));
        JSONObject u = state.userByOpenid(key, openid);
        if (u == null) {
            u = state.newUser(null);
            u.put(key, openid);
        }
        return signIn(u);
    }

    /** Bearer token -> a new ticket for the same session. */
    Object refreshToken(Req r) {
        JSONObject u = state.user(r.uid());
        r.session.ticket = state.randomHex(16);
        return account(u, r.session);
    }

    Object logout(Req r) {
        state.sessions.remove(r.uid());
        return null;
    }

    // ---- SMS

    Object obtainSms(Req r) {
        String phone = phone(r);
        state.issueSms(phone, r.intParam("type", 1));
        return null;
    }

    /** Signed-in check of a code (the code is used up). */
    Object verifySms(Req r) {
        String phone = phone(r);
        state.checkSms(phone, r.required("code", "smsCode"));
        // The code of one's own phone lets a forgotten pay password be set anew.
        if (phone.equals(state.user(r.uid()).getString("phone"))) {
            state.payPwdGrants.put(r.uid(), System.currentTimeMillis() + State.GRANT_VALID_MS);
        }
        return null;
    }

    // ---- accounts

    /** Forgotten password, step 1: the SMS code of the phone gives its accounts, each allowed a reset. */
    Object modifyPasswordAccount(Req r) {
        String phone = phone(r);
        state.checkSms(phone, r.required("smsCode", "code"));
        List<JSONObject> accounts = state.usersByPhone(phone);
        if (accounts.isEmpty()) throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
        long until = System.currentTimeMillis() + State.GRANT_VALID_MS;
        for (JSONObject u : accounts) state.resetGrants.put(u.getLongValue("uid"), until);
        return accountList(accounts);
    }

    /** Forgotten password, step 2 (or a signed-in user): sets the password of uid. */
    Object forgetPassword(Req r) {
        long uid = r.longParam("uid", 0);
        JSONObject u = state.user(uid);
        if (u == null) throw new ApiError(ApiError.NO_USER, "用户不存在");
        Long until = state.resetGrants.get(uid);
        boolean granted = until != null && until > System.currentTimeMillis();
        State.Session s = state.sessions.get(uid);
        boolean signedIn = state.sessionFor(uid, r.str("ticket")) != null
                || (s != null && s.token.equals(r.bearerToken()));
        if (!granted && !signedIn) throw new ApiError(ApiError.SMS_WRONG, "请先验证手机号");
        String password = decryptPassword(r.required("password"));
        String confirm = r.str("confirmPassword");
        if (confirm != null && !password.equals(decryptPassword(confirm))) {
            throw new ApiError(ApiError.BAD_PARAM, "两次输入的密码不一致");
        }
        if (password.length() < 6) throw new ApiError(ApiError.BAD_PARAM, "密码至少6位");
        state.setPassword(u, password);
        state.resetGrants.remove(uid);
        return null;
    }

    /** Changing the password: oldPassword must be the signed-in user's current one. */
    Object changePassword(Req r) {
        JSONObject u = state.user(r.uid());
        if (!state.passwordMatches(u, decryptPassword(r.required("oldPassword")))) {
            throw new ApiError(ApiError.BAD_PASSWORD, "原密码错误");
        }
        state.setPassword(u, decryptPassword(r.required("password")));
        return null;
    }

    /** Binds a phone to the signed-in account (after a social login). */
    Object bindPhone(Req r) {
        String phone = phone(r);
        state.checkSms(phone, r.required("smsCode", "code"));
        JSONObject u = state.user(r.uid());
        if (State.hasPhone(u)) throw new ApiError(ApiError.ALREADY_BOUND, "该账号已绑定手机号");
        u.put("phone", phone);
        return null;
    }

    /** Changing the phone, step 1: the SMS code of the phone now bound. */
    Object verifyBoundPhone(Req r) {
        JSONObject u = state.user(r.uid());
        String phone = phone(r);
        if (!phone.equals(u.getString("phone"))) throw new ApiError(ApiError.BAD_PHONE, "与绑定的手机号不一致");
        state.checkSms(phone, r.required("smsCode", "code"));
        state.phoneGrants.put(r.uid(), System.currentTimeMillis() + State.GRANT_VALID_MS);
        return null;
    }

    /** Changing the phone, step 2: the new phone and its code (step 1 first when one is bound). */
    Object bindNewPhone(Req r) {
        JSONObject u = state.user(r.uid());
        String phone = phone(r);
        Long until = state.phoneGrants.get(r.uid());
        if (State.hasPhone(u) && (until == null || until < System.currentTimeMillis())) {
            throw new ApiError(ApiError.SMS_WRONG, "请先验证原手机号");
        }
        state.checkSms(phone, r.required("smsCode", "code"));
        u.put("phone", phone);
        state.phoneGrants.remove(r.uid());
        return null;
    }

    /** type 1 = WeChat, 2 = QQ. */
    Object bindSocial(Req r) {
        String openid = r.required("openId", "openid");
        String key = openidKey(r.intParam("type", 0));
        JSONObject other = state.userByOpenid(key, openid);
        if (other != null && other.getLongValue("uid") != r.uid()) {
            throw new ApiError(ApiError.ALREADY_BOUND, "该第三方账号已绑定其他用户");
        }
        JSONObject u = state.user(r.uid());
        if (!State.isEmpty(u.getString(key))) throw new ApiError(ApiError.ALREADY_BOUND, "已绑定，请先解绑");
        u.put(key, openid);
        return null;
    }

    /** Unbinding needs the SMS code of the account's phone. */
    Object untieSocial(Req r) {
        JSONObject u = state.user(r.uid());
        if (!State.hasPhone(u)) throw new ApiError(ApiError.BAD_PHONE, "请先绑定手机号");
        state.checkSms(u.getString("phone"), r.required("smsCode", "code"));
        String key = openidKey(r.intParam("type", 0));
        if (State.isEmpty(u.getString(key))) throw new ApiError(ApiError.BAD_PARAM, "未绑定该第三方账号");
        u.remove(key);
        return null;
    }

    /** Device report after a login: kept for tests to read. */
    Object report(Req r) {
        JSONObject report = new JSONObject(true);
        report.putAll(r.params);
        report.put("time", System.currentTimeMillis());
        state.reports.add(report);
        return null;
    }

    // ---- helpers

    JSONObject signIn(JSONObject u) {
        if (u.getBooleanValue("banned")) throw new ApiError(ApiError.BANNED, "账号已被封禁");
        long uid = u.getLongValue("uid");
        if (state.sessions.containsKey(uid)) channel.kick(uid, "您的账号在其他设备登录，如非本人操作请及时修改密码");
        return account(u, state.newSession(uid));
    }

    /** The UserAccount bean, plus the ticket for uid+ticket parameters. */
    private JSONObject account(JSONObject u, State.Session s) {
        long uid = u.getLongValue("uid");
        JSONObject a = new JSONObject(true);
        a.put("uid", uid);
        a.put("erBanNo", u.getLongValue("erbanNo"));
        a.put("nick", u.getString("nick"));
        a.put("avatar", u.getString("avatar"));
        a.put("token", s.token);
        a.put("tokenHead", TOKEN_HEAD);
        a.put("ticket", s.ticket);
        a.put("netEaseToken", state.netEaseToken(uid));
        a.put("hasMobile", State.hasPhone(u));
        a.put("hasNews", State.needsProfile(u));
        a.put("roomUid", channel.roomOwnerOf(uid));
        return a;
    }

    /** Accounts to choose from; each carries a one-time fakeToken that /auth/login takes as password. */
    private JSONArray accountList(List<JSONObject> accounts) {
        JSONArray list = new JSONArray();
        for (JSONObject u : accounts) {
            long uid = u.getLongValue("uid");
            String fake = state.randomHex(12);
            state.fakeTokens.put(uid, fake);
            JSONObject a = new JSONObject(true);
            a.put("uid", uid);
            a.put("erBanNo", u.getLongValue("erbanNo"));
            a.put("nick", u.getString("nick"));
            a.put("avatar", u.getString("avatar"));
            a.put("fakeToken", fake);
            a.put("hasMobile", true);
            list.add(a);
        }
        return list;
    }

    private static String phone(Req r) {
        String phone = r.required("mobile", "phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(ApiError.BAD_PHONE, "请输入正确的手机号");
        return phone;
    }

    private static String openidKey(int type) {
        if (type == 1) return "wxOpenid";
        if (type == 2) return "qqOpenid";
        throw new ApiError(ApiError.BAD_PARAM, "不支持的登录方式");
    }

    /** The app sends DES text; text that is not DES text of this key is taken as it is. */
    static String decryptPassword(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }
}
