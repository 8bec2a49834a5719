// Stand-in for the app's own server: its in-memory state (users, sessions, SMS codes, rooms and the
// catalogues), seeded from standin/seed.json on the class path.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All server state. Callers hold the lock of this object while they read or change it. */
final class State {

    static final long SMS_VALID_MS = 5 * 60_000L;
    static final long GRANT_VALID_MS = 10 * 60_000L;

    /** A signed-in device: the uid, the ticket sent with uid in parameters, the bearer token. */
    static final class Session {
        final long uid;
        String ticket;
        final String token;

        Session(long uid, String ticket, String token) {
            this.uid = uid;
            this.ticket = ticket;
            this.token = token;
        }
    }

    static final class SmsCode {
        final String code;
        final int type;
        final long expires;
        int wrongTries;

        SmsCode(String code, int type, long expires) {
            this.code = code;
            this.type = type;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();

    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    final Map<Long, JSONObject> rooms = new LinkedHashMap<>();
    final JSONArray gifts, tasks, banners, topics;
    final JSONObject splash, version, config, sensitiveWords;

    final Map<Long, Session> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** uid -> time until which a password may be set without a session (after an SMS check). */
    final Map<Long, Long> resetGrants = new HashMap<>();
    /** uid -> time until which the bound phone may be replaced (after its SMS check). */
    final Map<Long, Long> phoneGrants = new HashMap<>();
    /** uid → until when a new pay password may replace the set one (its reset was verified). */
    final Map<Long, Long> payPwdGrants = new HashMap<>();
    /** uid -> one-time login token handed out in an account list. */
    final Map<Long, String> fakeTokens = new HashMap<>();
    /** one-key login: operator token -> phone, registered by tests. */
    final Map<String, String> operatorTokens = new HashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    final Map<Long, String> netEaseTokens = new HashMap<>();
    /** Home / lobby / tasks (HomeApi, TaskApi): seeded activities, moments and the week's sign-in rewards. */
    final JSONArray activities, moments, signWeek;
    /** The lobby square room (its id is the one the app enters). */
    final JSONObject square;
    /** Room creation (CreateRoomApi): the room types and the tags of each type. */
    final JSONArray roomTypes, roomTags;
    /** Room backgrounds (RoomSettingApi). */
    final JSONArray roomBgs;
    /** The faces (FaceInfo) a member on a seat sends to the room (RoomSeatApi). */
    final JSONArray faces;
    /** The shop (ShopApi) and gift boxes and backpacks (GiftApi): items on sale, boxes, what users hold. */
    final JSONObject shop;
    /** The call game (PrizeApi): its support tiers and the box's prize pool. */
    final JSONObject prize;
    /** Lobby chat (HomeTalkInfo, newest first: SquareApi) and the bought headline (null while none). */
    final JSONArray lobbyMessages = new JSONArray();
    JSONObject lobbyHeadline;
    /** Told of each new account once its profile gives it a nick (MeetApi announces it). */
    java.util.function.Consumer<JSONObject> onNewAccount = u -> { };
    /** Every gift sent (GiftApi's GiftReceiveInfo answers, oldest first), which the global ranks read (RankApi). */
    final List<JSONObject> giftsSent = new ArrayList<>();

    private long nextUid;
    private long nextErbanNo;

    State(String seedResource) {
        JSONObject seed = JSON.parseObject(readResource(seedResource), Feature.OrderedField);
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getLongValue("uid"), u);
            nextUid = Math.max(nextUid, u.getLongValue("uid") + 1);
            nextErbanNo = Math.max(nextErbanNo, u.getLongValue("erbanNo") + 1);
        }
        for (Object o : seed.getJSONArray("rooms")) {
            JSONObject r = (JSONObject) o;
            rooms.put(r.getLongValue("roomId"), r);
        }
        gifts = seed.getJSONArray("gifts");
        tasks = seed.getJSONArray("tasks");
        banners = seed.getJSONArray("banners");
        topics = seed.getJSONArray("topics");
        splash = seed.getJSONObject("splash");
        version = seed.getJSONObject("version");
        config = seed.getJSONObject("config");
        sensitiveWords = seed.getJSONObject("sensitiveWords");
        activities = seed.getJSONArray("activities");
        moments = seed.getJSONArray("moments");
        signWeek = seed.getJSONArray("signWeek");
        square = seed.getJSONObject("square");
        roomTypes = seed.getJSONArray("roomTypes");
        faces = seed.getJSONArray("faces");
        roomTags = seed.getJSONArray("roomTags");
        roomBgs = seed.getJSONArray("roomBgs");
        shop = seed.getJSONObject("shop");
        prize = seed.getJSONObject("prize");
    }

    private static String readResource(String name) {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("seed not on the class path: " + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users

    JSONObject user(long uid) {
        return users.get(uid);
    }

    JSONObject userByErbanNo(long erbanNo) {
        for (JSONObject u : users.values()) if (u.getLongValue("erbanNo") == erbanNo) return u;
        return null;
    }

    List<JSONObject> usersByPhone(String phone) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : users.values()) if (phone.equals(u.getString("phone"))) list.add(u);
        return list;
    }

    JSONObject userByOpenid(String key, String openid) {
        for (JSONObject u : users.values()) if (openid.equals(u.getString(key))) return u;
        return null;
    }

    /** A new account with no nick yet (so it still has to fill in its profile). */
    JSONObject newUser(String phone) {
        long uid = nextUid++;
        JSONObject u = new JSONObject(true);
        u.put("uid", uid);
        u.put("erbanNo", nextErbanNo++);
        u.put("nick", "");
        u.put("avatar", "");
        u.put("gender", 0);
        u.put("birth", 0L);
        u.put("birthStr", "");
        u.put("phone", phone == null ? "" : phone);
        u.put("passwordHash", "");
        u.put("gold", 0);
        u.put("charm", 0);
        u.put("experLevel", 1);
        u.put("charmLevel", 0);
        u.put("fansNum", 0);
        u.put("followNum", 0);
        u.put("region", "");
        u.put("userDesc", "");
        u.put("shareCode", randomHex(3).toUpperCase());
        u.put("hasAuthentication", false);
        u.put("hasPretty", false);
        u.put("banned", false);
        users.put(uid, u);
        return u;
    }

    static boolean hasPhone(JSONObject u) {
        return !isEmpty(u.getString("phone"));
    }

    static boolean needsProfile(JSONObject u) {
        return isEmpty(u.getString("nick"));
    }

    /** A user as the UserInfo bean reads it; private data only for the user themself. */
    JSONObject userInfo(JSONObject u, long viewerUid) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("passwordHash");
        v.remove("qqOpenid");
        v.remove("wxOpenid");
        v.remove("banned");
        v.put("hasQq", !isEmpty(u.getString("qqOpenid")));
        v.put("hasWx", !isEmpty(u.getString("wxOpenid")));
        v.put("labelUrl", MeApi.wornLabel(u));
        if (viewerUid != u.getLongValue("uid")) {
            v.remove("phone");
            v.remove("gold");
            v.remove("realName");
            v.remove("idCardNo");
        }
        return v;
    }

    // ---- passwords

    String hashPassword(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("sha256$").append(salt).append('$');
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    boolean passwordMatches(JSONObject u, String password) {
        String stored = u.getString("passwordHash");
        if (isEmpty(stored) || isEmpty(password)) return false;
        String salt = stored.split("\\$")[1];
        return MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8),
                hashPassword(salt, password).getBytes(StandardCharsets.UTF_8));
    }

    void setPassword(JSONObject u, String password) {
        u.put("passwordHash", hashPassword(randomHex(8), password));
    }

    // ---- sessions

    /** Signs uid in afresh: an earlier session of uid ends (its ticket and token stop working). */
    Session newSession(long uid) {
        Session s = new Session(uid, randomHex(16), randomHex(24));
        sessions.put(uid, s);
        return s;
    }

    Session sessionByToken(String token) {
        for (Session s : sessions.values()) if (s.token.equals(token)) return s;
        return null;
    }

    /** The session of uid when ticket is its ticket (or its token, which the app may send as ticket). */
    Session sessionFor(long uid, String ticket) {
        Session s = sessions.get(uid);
        if (s == null || isEmpty(ticket)) return null;
        return ticket.equals(s.ticket) || ticket.equals(s.token) ? s : null;
    }

    String netEaseToken(long uid) {
        return netEaseTokens.computeIfAbsent(uid, k -> randomHex(16));
    }

    // ---- SMS

    String issueSms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new SmsCode(code, type, System.currentTimeMillis() + SMS_VALID_MS));
        return code;
    }

    /** Checks and uses up the code last issued to phone. */
    void checkSms(String phone, String code) {
        SmsCode sms = phone == null ? null : smsCodes.get(phone);
        if (sms == null || System.currentTimeMillis() > sms.expires) {
            throw new ApiError(ApiError.SMS_WRONG, "验证码已失效，请重新获取");
        }
        if (!sms.code.equals(code)) {
            // Five wrong tries use the code up.
            if (++sms.wrongTries >= 5) smsCodes.remove(phone);
            throw new ApiError(ApiError.SMS_WRONG, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    // ---- rooms

    JSONObject roomByOwner(long uid) {
        for (JSONObject r : rooms.values()) if (r.getLongValue("uid") == uid) return r;
        return null;
    }

    // ---- helpers

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
