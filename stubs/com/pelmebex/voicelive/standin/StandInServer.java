// Stand-in for the app's own server (the HTTP API under UriProvider.JAVA_WEB_URL and the websocket
// room channel), run inside the test JVM on 127.0.0.1. State is in memory, seeded from
// standin/seed.json; every endpoint computes its answer from that state and the request. The rule
// and guide web pages the app opens (and the share logo) are plain pages under standin/web.
package com.pelmebex.voicelive.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers are {"code":200,"message":"success","data":...}; a refusal is {"code":c,"message":m}
 * (HTTP status 200 either way). Routes other than the sign-in / SMS / start ones need the caller's
 * uid+ticket parameters or an "Authorization: Bearer token" header, else code 401.
 */
public final class StandInServer {

    public static final String SEED = "standin/seed.json";

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    private static volatile StandInServer current;

    private final State state;
    private final HttpServer http;
    private final ExecutorService pool;
    private final RoomChannel channel;
    private final AuthApi auth;
    private final FileApi files = new FileApi(this::httpUrl);
    private final Map<String, Route> routes = new HashMap<>();
    private final WalletApi wallet;
    private final RoomPkApi pk;
    private final RoomTopApi top;
    private final RoomLifeApi life;
    private RoomAdminApi admin;
    private final GiftApi gift;
    private MomentApi moments;
    private TopicApi topics;
    private IntimateApi intimate;
    private PrizeApi prize;
    private final SafetyApi safety;
    private MagicApi magic;
    private final WebPages pages;

    private StandInServer(int httpPort, int wsPort) throws IOException {
        state = new State(SEED);
        channel = new RoomChannel(state, wsPort);
        MeetApi meet = new MeetApi(state, channel);
        channel.meet = meet;
        state.onNewAccount = meet::newAccount;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.createContext(FileApi.DOWNLOAD_PATH, files::download);
        for (String web : new String[] {"/front/", "/frontend/", "/modules/", "/home/images/"}) http.createContext(web, this::page);
        pages = new WebPages(state);
        auth = new AuthApi(state, channel);
        routes(auth, new UserApi(state));
        home(new HomeApi(state, channel), new TaskApi(state));
        gift = new GiftApi(state);
        SquareApi square = new SquareApi(state, channel);
        pk = new RoomPkApi(state, channel);
        RoomRankApi rank = new RoomRankApi(state, admin);
        signedIn("/gift/send", r -> pk.giftSent(square.giftSent(channel.seatApi.giftSent(r, rank.giftSent(r, gift.send(r))))));
        open("/room/rank/list", rank::rank);
        open("/roomctrb/queryByType", rank::rank);
        signedIn("/play-center/playPolymeric/getDevoteRank", rank::devote);
        signedIn("/lobby/headline/price", square::price);
        signedIn("/lobby/headline/seize", square::seize);
        signedIn("/broadcast/history", square::broadcastHistory);
        signedIn("/gift/box/get", gift::boxes);
        signedIn("/gift/list", gift::list);
        signedIn("/gift/backpack/list", gift::backpackList);
        signedIn("/gift/backpack/send", r -> pk.giftSent(square.giftSent(channel.seatApi.giftSent(r, rank.giftSent(r, gift.sendBackpack(r))))));
        signedIn("/gift/box/open", r -> pk.giftSent(square.giftSent(channel.seatApi.giftSent(r, rank.giftSent(r, gift.openBox(r))))));
        signedIn("/file/upload", files::upload);
        wallet = new WalletApi(state);
        signedIn("/charge/list", wallet::chargeList);
        signedIn("/charge/apply", wallet::apply);
        Handler billedGift = routes.get("/gift/send").handler;
        signedIn("/gift/send", r -> wallet.giftSent(billedGift.handle(r)));
        signedIn("/change/gold", wallet::exchangeGold);
        signedIn("/withDraw/exchange", wallet::withdrawInfo);
        signedIn("/withDraw/findList", wallet::withdrawList);
        signedIn("/wallet/cash/get", wallet::cashInfo);
        signedIn("/withdraw/method", wallet::withdrawMethods);
        signedIn("/withdraw/apply", wallet::withdraw);
        signedIn("/withdraw/bank/list", wallet::banks);
        signedIn("/withdraw/bind/alipay", wallet::bindAlipay);
        signedIn("/withdraw/bind/bank", wallet::bindBank);
        signedIn("/withdraw/bind/weixin", wallet::bindWeixin);
        signedIn("/wallet/payPwd/set", wallet::setPayPassword);
        signedIn("/wallet/payPwd/modify", wallet::modifyPayPassword);
        signedIn("/wallet/payPwd/forget", wallet::forgetPayPassword);
        signedIn("/billrecord/get", wallet::bills);
        CreateRoomApi create = new CreateRoomApi(state, channel);
        signedIn("/room/get", create::roomOf);
        signedIn("/search/room", create::search);
        signedIn("/room-center/room/type/getRoomType", create::roomTypes);
        signedIn("/room-center/room/type/getRoomTypeByTag", create::roomTags);
        signedIn("/room-center/room/openRoom", create::openRoom);
        signedIn("/room/pk/save", pk::save);
        signedIn("/room/pk/cancel", pk::cancel);
        signedIn("/room/pk/result", pk::result);
        signedIn("/room/pk/history", pk::history);
        top = new RoomTopApi(state, channel);
        signedIn("/user/giftGlory", top::giftGlory);
        signedIn("/fans/share", top::shareToFans);
        signedIn("/room/share", top::shareRoom);
        open("/report/user", top::reportUser);
        open("/report/avatar", r -> top.reportPicture(r, "avatar"));
        open("/report/album", r -> top.reportPicture(r, "album"));
        RoomSettingApi setting = new RoomSettingApi(state, channel, admin);
        signedIn("/room-center/room/updateRoom", setting::update);
        signedIn("/room-center/room/bg/getRoomBgList", setting::backgrounds);
        signedIn("/room-center/room/type/getRoomInfoTypeByTag", setting::tags);
        signedIn("/room/push", setting::push);
        signedIn("/room/charm/switch", setting::switchCharm);
        signedIn("/room/charm/clear", setting::clearCharm);
        life = new RoomLifeApi(state, channel);
        ShopApi shop = new ShopApi(state);
        signedIn("/car/list", shop::carList);
        signedIn("/headwear/list", shop::headwearList);
        signedIn("/car/buy", shop::buyCar);
        signedIn("/headwear/buy", shop::buyHeadwear);
        signedIn("/car/renew", shop::renewCar);
        signedIn("/headwear/renew", shop::renewHeadwear);
        signedIn("/car/give", shop::giveCar);
        signedIn("/headwear/give", shop::giveHeadwear);
        signedIn("/car/possess", shop::possessedCars);
        signedIn("/headwear/possess", shop::possessedHeadwears);
        signedIn("/car/use", shop::useCar);
        signedIn("/headwear/use", shop::useHeadwear);
        signedIn("/bosomFriend/gift/list", shop::crystals);
        signedIn("/bosomFriend/gift/buy", shop::buyCrystal);
        signedIn("/bosomFriend/gift/give", shop::giveCrystal);
        ProfileApi profile = new ProfileApi(state);
        signedIn("/user/giftWall/list", profile::giftWall);
        intimate = new IntimateApi(state, channel);
        Handler giftSend = routes.get("/gift/send").handler;
        signedIn("/gift/send", r -> intimate.giftSent(r, giftSend.handle(r)));
        signedIn("/bosomFriend/users", intimate::users);
        signedIn("/bosomFriend/my", intimate::my);
        signedIn("/bosomFriend/once", intimate::once);
        signedIn("/bosomFriend/detail", intimate::detail);
        signedIn("/bosomFriend/relieve", intimate::relieve);
        signedIn("/bosomFriend/position/buy", intimate::buyCard);
        signedIn("/bosomFriend/position/give", intimate::giveCard);
        signedIn("/bosomFriend/apply/agree", intimate::agree);
        signedIn("/bosomFriend/apply/reject", intimate::reject);
        signedIn("/bosomFriend/apply/record", intimate::record);
        prize = new PrizeApi(state, rank);
        signedIn("/play-center/playPolymeric/getItems", prize::polymeric);
        signedIn("/play-center/playPolymeric/supportHim", prize::support);
        signedIn("/play-center/playPolymeric/getExchangeValue", prize::wishCount);
        signedIn("/play-center/playPolymeric/exchange", prize::exchange);
        signedIn("/play-center/playPolymeric/executeOpen", prize::open);
        signedIn("/play-center/playPolymeric/getPrizeItem", prize::items);
        signedIn("/play-center/playPolymeric/getRank", prize::rank);
        signedIn("/play-center/playPolymeric/getRecord", prize::records);
        safety = new SafetyApi(state);
        signedIn("/feedback/save", safety::feedback);
        signedIn("/user/clientLog", safety::clientLog);
        http.createContext(SafetyApi.UPLOAD_PATH, safety::upload);
        InviteApi invite = new InviteApi(state);
        signedIn("/user-center/invite/getInviteUsersPurse", invite::count);
        signedIn("/user-center/invite/writeInvitation", invite::write);
        signedIn("/user-center/invite/getInviteUsers", invite::users);
        signedIn("/user-center/invite/getInvitePackages", invite::packages);
        signedIn("/user-center/invite/receivePackage", invite::receive);
        RankApi ranks = new RankApi(state);
        signedIn("/allrank/list", ranks::list);
        signedIn("/allrank/me", ranks::me);
        open("/user/rankGift/list", ranks::gifts);
        open("/user/rankGift/get", ranks::oneGift);
        GiftNoticeApi notice = new GiftNoticeApi(state, channel);
        Handler noticedGift = routes.get("/gift/send").handler;
        signedIn("/gift/send", r -> notice.giftSent(r, noticedGift.handle(r)));
        magic = new MagicApi(state, channel);
        Handler magicSend = routes.get("/gift/send").handler;
        signedIn("/gift/send", r -> magic.giftSent(r, magicSend.handle(r)));
        signedIn("/gift/magic/config", magic::config);
        signedIn("/gift/magic/cancel", magic::cancel);
        signedIn("/gift/sendMicro", r -> channel.seatApi.giftSent(r, magic.sendMicro(r)));
        GiftWholeMicApi wholeMic = new GiftWholeMicApi(state, magic.magic);
        signedIn("/gift/sendWholeMic", r -> wholeMic.send(r, routes.get("/gift/send").handler, false));
        signedIn("/gift/backpack/sendWholeMic", r -> wholeMic.send(r, routes.get("/gift/backpack/send").handler, true));
    }

    /** The main screen's start-up prompts and the routes its tabs read when first shown. */
    private void home(HomeApi home, TaskApi task) {
        signedIn("/user/teenager/get", home::teenager);
        signedIn("/user/recommend/list", home::inviteList);
        signedIn("/sensitiveWord/regex", home::sensitiveRegex);
        signedIn("/mcoin/v1/getTaskList", task::taskList);
        signedIn("/mcoin/v1/completeDailyTasks", task::completeDaily);
        signedIn("/mcoin/mall/getExchangeCenter", task::exchangeCenter);
        signedIn("/mcoin/mall/exchange", task::exchange);
        signedIn("/mcoin/v1/receiveMcoin", task::receiveMcoin);
        signedIn("/task/packetRecord", task::packetRecord);
        signedIn("/home/tab/list", home::tabs);
        signedIn("/home/hall/banner", home::hallBanner);
        signedIn("/home/hall/rooms", home::hallRooms);
        signedIn("/home/attention", home::attention);
        signedIn("/home/footprint", home::footprint);
        signedIn("/home/footprint/remove", home::removeFootprint);
        signedIn("/home/recommend", home::recommendRooms);
        signedIn("/activity/list", home::activities);
        signedIn("/home/micHistory", home::micHistory);
        signedIn("/home/newUsers", home::newUsers);
        signedIn("/home/freshMoments", home::freshMoments);
        signedIn("/lobby/index", home::lobby);
        signedIn("/lobby/history", home::lobby);
        signedIn("/home/getCircleIndexTopBanner", home::momentBanner);
        signedIn("/dynamic/topic/getTopics", home::topics);
        signedIn("/dynamic/circle/list", home::circleList);
        moments = new MomentApi(state, home);
        signedIn("/dynamic/circle/praiseOrCancelDynamic", moments::praise);
        signedIn("/dynamic/circle/releaseDynamics", moments::release);
        signedIn("/dynamic/circle/getDynamicInfo", moments::detail);
        signedIn("/dynamic/circle/getDynamicComments", moments::comments);
        signedIn("/dynamic/circle/reviewDynamics", moments::comment);
        signedIn("/dynamic/circle/removeDynamicCircle", moments::remove);
        signedIn("/dynamic/circle/getDynamicByUid", moments::byUser);
        signedIn("/dynamic/circle/listMessageRecord", moments::messages);
        signedIn("/dynamic/circle/getChildComments", moments::childComments);
        signedIn("/dynamic/circle/reviewComment", moments::reply);
        signedIn("/dynamic/circle/praiseOrCancel", moments::praiseComment);
        signedIn("/dynamic/circle/removeComment", moments::removeComment);
        signedIn("/dynamic/topic/getIpLocation", moments::location);
        open("/report/moment", moments::report);
        topics = new TopicApi(state, home);
        signedIn("/dynamic/topic/getTopicDetail", topics::detail);
        signedIn("/dynamic/topic/supportPk", topics::support);
        signedIn("/dynamic/topic/topicDetail", topics::moments);
        signedIn("/user/level/get", home::level);
        signedIn("/wallet/get", home::wallet);
    }

    /** The routing table: path -> handler (open = no session needed). */
    private void routes(AuthApi auth, UserApi user) {
        open("/auth/login", auth::login);
        open("/auth/phoneLogin", auth::phoneLogin);
        open("/auth/flashPhone", auth::flashPhone);
        open("/auth/socialLogin", auth::socialLogin);
        signedIn("/auth/refreshToken", auth::refreshToken);
        signedIn("/auth/logout", auth::logout);
        open("/sms/obtainSmsVerifyCode", auth::obtainSms);
        signedIn("/sms/send", auth::obtainSms);
        signedIn("/sms/verify", auth::verifySms);
        open("/account/modifyPasswordAccount", auth::modifyPasswordAccount);
        open("/account/forgetPassword", auth::forgetPassword);
        signedIn("/account/changePassword", auth::changePassword);
        signedIn("/account/bindPhone", auth::bindPhone);
        signedIn("/user/phone/verify", auth::verifyBoundPhone);
        signedIn("/user/phone/bindNew", auth::bindNewPhone);
        signedIn("/user-center/account/bindingSocial", auth::bindSocial);
        signedIn("/user-center/account/untieSocial", auth::untieSocial);
        open("/client/report", auth::report);

        signedIn("/user/get", user::get);
        signedIn("/user/update", user::update);
        signedIn("/user/checkBanned", user::checkBanned);
        open("/client/init", user::init);
        open("/version/get", user::version);
        open("/client/configure", user::config);
        open("/sensitive/words", user::sensitiveWords);

        RoomApi room = new RoomApi(state, channel);
        signedIn("/room/userIn", room::userIn);
        signedIn("/room/userOut", room::userOut);
        signedIn("/room/member/list", room::members);
        open("/room-center/room/getImRoom", room::imRoom);
        admin = new RoomAdminApi(state, channel);
        signedIn("/room/member/search", admin::search);
        signedIn("/room/manager/list", admin::managerList);
        signedIn("/room/manager/mark", admin::markManager);
        signedIn("/room/blacklist/list", admin::blackList);
        signedIn("/room/blacklist/mark", admin::markBlack);
        RoomSeatApi seat = new RoomSeatApi(state, channel);
        signedIn("/room/mic/lock", seat::lock);
        signedIn("/room/mic/operate", seat::operate);
        signedIn("/room/member/kick", seat::kick);
        signedIn("/room/charm/clearSingle", seat::clearSingle);
        signedIn("/client/face/list", seat::faces);

        MeApi me = new MeApi(state);
        signedIn("/user/security/get", me::security);
        signedIn("/user-center/authentication/verifyCertification", me::verifyCertification);
        signedIn("/fans/like", me::like);
        signedIn("/fans/islike", me::isLike);
        signedIn("/user/medal/list", me::medals);
        signedIn("/user/medal/update", me::updateMedal);

        FriendApi friends = new FriendApi(state);
        signedIn("/fans/list", friends::following);
        signedIn("/fans/fanslist", friends::fans);
        signedIn("/content/check", friends::checkContent);
        signedIn("/user/imBanned", friends::imBanned);
    }

    private void open(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private void signedIn(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    // ---- life cycle

    /** Starts on free ports of 127.0.0.1. */
    public static StandInServer start() {
        return start(0, 0);
    }

    /** Starts on the given ports of 127.0.0.1 (0 = a free one). */
    public static StandInServer start(int httpPort, int wsPort) {
        try {
            StandInServer s = new StandInServer(httpPort, wsPort);
            s.http.start();
            try {
                s.channel.startAndWait();
            } catch (RuntimeException e) {
                s.http.stop(0);
                s.pool.shutdownNow();
                throw e;
            }
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** The server started last (null before any start or after its stop). */
    public static StandInServer current() {
        return current;
    }

    public void stop() {
        String calling = "OkHttp " + httpUrl() + "/";
        http.stop(0);
        pool.shutdownNow();
        // The app's requests still under way now fail; their answers go to its main thread. Let them
        // end first (OkHttp names its thread after the call), or a later start-up would run them.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith(calling)); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        try {
            channel.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (current == this) current = null;
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + channel.getPort();
    }

    // ---- accessors for tests

    /** A copy of the stored moment (uid, content, likers, commentList…) of dynamicId, or null. */
    public JSONObject moment(int dynamicId) {
        synchronized (state) {
            for (Object o : state.moments) {
                JSONObject m = (JSONObject) o;
                if (m.getIntValue("dynamicId") == dynamicId) return (JSONObject) m.clone();
            }
            return null;
        }
    }

    /** Copies of the stored moments, in the order they were stored. */
    public List<JSONObject> moments() {
        synchronized (state) {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : state.moments) list.add((JSONObject) ((JSONObject) o).clone());
            return list;
        }
    }

    /** The code last sent to phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            State.SmsCode sms = state.smsCodes.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** A copy of the stored user (with passwordHash, gold, openids…), or null. */
    public JSONObject user(long uid) {
        synchronized (state) {
            JSONObject u = state.user(uid);
            return u == null ? null : (JSONObject) u.clone();
        }
    }

    /** uids of the accounts bound to phone. */
    public List<Long> usersByPhone(String phone) {
        synchronized (state) {
            List<Long> uids = new ArrayList<>();
            for (JSONObject u : state.usersByPhone(phone)) uids.add(u.getLongValue("uid"));
            return uids;
        }
    }

    /** The current ticket of uid's session, or null when uid is not signed in. */
    public String ticket(long uid) {
        synchronized (state) {
            State.Session s = state.sessions.get(uid);
            return s == null ? null : s.ticket;
        }
    }

    /** The current bearer token of uid's session, or null. */
    public String token(long uid) {
        synchronized (state) {
            State.Session s = state.sessions.get(uid);
            return s == null ? null : s.token;
        }
    }

    public String netEaseToken(long uid) {
        synchronized (state) {
            return state.netEaseToken(uid);
        }
    }

    /** Whether password is uid's password. */
    public boolean passwordIs(long uid, String password) {
        synchronized (state) {
            JSONObject u = state.user(uid);
            return u != null && state.passwordMatches(u, password);
        }
    }

    /** uids in the room (by room id), in order of entry. */
    public List<Long> roomMembers(long roomId) {
        synchronized (state) {
            return channel.memberUids(roomId);
        }
    }

    /** A copy of the room whose owner is uid (roomId, title, type, tagId, roomPwd, valid…), or null. */
    public JSONObject roomOf(long uid) {
        synchronized (state) {
            JSONObject room = state.roomByOwner(uid);
            return room == null ? null : (JSONObject) room.clone();
        }
    }

    /** uid sitting on seat position (0..7) of the room (by room id), or 0. */
    public long seated(long roomId, int position) {
        synchronized (state) {
            return channel.seated(roomId, position);
        }
    }

    /** Seat position of the room as the server keeps it: {position, posState, micState, countdown: seconds left}. */
    public JSONObject seat(long roomId, int position) {
        synchronized (state) {
            JSONObject seat = channel.seatApi.micInfo(roomId, position);
            seat.put("countdown", channel.seatApi.countdownLeft(roomId, position));
            return seat;
        }
    }

    /** The charm uid gathered in the room (gifts received there, until cleared). */
    public long roomCharm(long roomId, long uid) {
        synchronized (state) {
            return channel.seatApi.charm(roomId, uid);
        }
    }

    /** uids in the lobby square (enterMakeFriendsSquareRoom), in order of entry. */
    public List<Long> squareMembers() {
        synchronized (state) {
            return channel.squareUids();
        }
    }

    /** Whether uid has signed in today (China time) with the daily sign-in. */
    public boolean signedInToday(long uid) {
        synchronized (state) {
            com.alibaba.fastjson.JSONArray times = state.user(uid).getJSONArray("signTimes");
            return times != null && !times.isEmpty() && java.time.Instant.ofEpochMilli(times.getLongValue(times.size() - 1))
                    .atZone(TaskApi.CHINA).toLocalDate().equals(java.time.LocalDate.now(TaskApi.CHINA));
        }
    }

    /** Whether uid has a signed-in websocket connection. */
    public boolean isConnected(long uid) {
        synchronized (state) {
            return channel.isConnected(uid);
        }
    }

    /** Client reports received on /client/report. */
    public List<JSONObject> reports() {
        synchronized (state) {
            return Collections.unmodifiableList(new ArrayList<>(state.reports));
        }
    }

    /** Makes the one-key login token stand for phone (what the carrier would tell the server). */
    public void registerOperatorToken(String operatorToken, String phone) {
        synchronized (state) {
            state.operatorTokens.put(operatorToken, phone);
        }
    }

    /** The bytes uploaded to url (an address /file/upload answered), or null. */
    public byte[] uploadedFile(String url) {
        return files.bytes(url);
    }

    /** Copies of uid's recharge orders (orderId, chargeProdId, money, gold, payChannel, status), oldest first. */
    public List<JSONObject> chargeOrders(long uid) {
        synchronized (state) {
            return wallet.orders(uid);
        }
    }

    /** Marks the unpaid order paid, as the payment provider's notice would; false when there is none. */
    public boolean payOrder(String orderId) {
        synchronized (state) {
            return wallet.pay(orderId);
        }
    }

    /** Adds mcoin to uid's task coins, as finished tasks would. */
    public void addMcoin(long uid, int mcoin) {
        synchronized (state) {
            JSONObject u = state.user(uid);
            u.put("mcoin", u.getIntValue("mcoin") + mcoin);
        }
    }

    /** Bans uid, as the operators would. */
    public void ban(long uid) {
        synchronized (state) {
            state.user(uid).put("banned", true);
        }
    }

    /**
     * Runs r while the server answers nothing (requests wait), as when the network is slower than
     * a screen's start.
     */
    public void holdingAnswers(Runnable r) {
        synchronized (state) {
            r.run();
        }
    }

    /** Reports on a room or user received on /report/user (reportUid, uid, type, reportType), and on a user's avatar or album (also on, url). */
    public List<JSONObject> userReports() {
        synchronized (state) {
            return new ArrayList<>(top.reports);
        }
    }

    /** The room notices uid got as a fan (fromUid, roomUid, roomId, title), oldest first. */
    public List<JSONObject> fanNotices(long uid) {
        synchronized (state) {
            return new ArrayList<>(top.fanNotices.getOrDefault(uid, Collections.emptyList()));
        }
    }

    /** Room shares reported on /room/share (uid, roomId), oldest first. */
    public List<JSONObject> roomShares() {
        synchronized (state) {
            return new ArrayList<>(top.shares);
        }
    }

    /** uids of the room's managers (by room id), in the order they were made managers. */
    public List<Long> roomManagers(long roomId) {
        synchronized (state) {
            return admin.managers(roomId);
        }
    }

    /** uids on the room's blacklist (by room id). */
    public List<Long> roomBlacklist(long roomId) {
        synchronized (state) {
            List<Long> uids = new ArrayList<>();
            for (Object uid : RoomAdminApi.blacklist(state.rooms.get(roomId))) uids.add(((Number) uid).longValue());
            return uids;
        }
    }

    /** Signs uid in as /auth/login would and gives its account (uid, token, ticket…). */
    public JSONObject signIn(long uid) {
        synchronized (state) {
            JSONObject u = state.user(uid);
            if (u == null) throw new IllegalArgumentException("no user " + uid);
            return auth.signIn(u);
        }
    }

    // ---- HTTP

    private void serve(HttpExchange ex) {
        JSONObject answer;
        int status = 200;
        try {
            Req req = new Req(ex);
            Route route = routes.get(normalize(req.path));
            if (route == null) {
                status = 404;
                answer = refusal(ApiError.NOT_FOUND, "no such path: " + req.path);
            } else {
                synchronized (state) {
                    if (!route.open) req.session = authenticate(req);
                    answer = success(route.handler.handle(req));
                    life.afterRequest();
                }
            }
        } catch (ApiError e) {
            answer = refusal(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = refusal(500, String.valueOf(e));
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            out.write(body);
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    /** A computed page (WebPages), else a web page (or the share logo, a PNG) of standin/web by its path; else as serve answers (404). */
    private void page(HttpExchange ex) throws IOException {
        try (InputStream in = pageAt(ex, normalize(ex.getRequestURI().getPath()))) {
            if (in == null) {
                serve(ex);
                return;
            }
            byte[] body = in.readAllBytes();
            ex.getResponseHeaders().set("Content-Type", ex.getRequestURI().getPath().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private InputStream pageAt(HttpExchange ex, String path) throws IOException {
        String computed = pages.page(ex, path);
        return computed != null ? new java.io.ByteArrayInputStream(computed.getBytes(StandardCharsets.UTF_8))
                : StandInServer.class.getClassLoader().getResourceAsStream("standin/web" + path);
    }

    /** uid+ticket parameters, else the bearer token; a uid parameter must be the session's. */
    private State.Session authenticate(Req req) {
        long uid = req.longParam("uid", 0);
        State.Session s = uid == 0 ? null : state.sessionFor(uid, req.str("ticket"));
        if (s == null && req.bearerToken() != null) s = state.sessionByToken(req.bearerToken());
        if (s == null || (uid != 0 && uid != s.uid)) {
            throw new ApiError(ApiError.LOGIN_AGAIN, "登录已失效，请重新登录");
        }
        return s;
    }

    /** "//auth/login/" -> "/auth/login" (a base URL ending in a slash doubles it). */
    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static JSONObject success(Object data) {
        JSONObject a = new JSONObject(true);
        a.put("code", 200);
        a.put("message", "success");
        a.put("data", data);
        return a;
    }

    private static JSONObject refusal(int code, String message) {
        JSONObject a = new JSONObject(true);
        a.put("code", code);
        a.put("message", message);
        // Answers the app reads in the room channel's form (errno/errmsg) refuse the same way.
        a.put("errno", code);
        a.put("errmsg", message);
        return a;
    }

    /** A copy of the PK running in the room (by room id: initiateUid, receiveUid, redCamp, blueCamp, pkType, timing…), or null. */
    public JSONObject pk(long roomId) {
        synchronized (state) {
            return pk.current(roomId);
        }
    }

    /** The magic gift of the room (uid, giftId, targetUids, magicId once chosen), or null. */
    public JSONObject magic(long roomId) {
        synchronized (state) {
            JSONObject m = magic.magic.get(roomId);
            return m == null ? null : (JSONObject) m.clone();
        }
    }

    /** Bans uid from chatting until the time (ms), as the operators would. */
    public void banChat(long uid, long until) {
        synchronized (state) {
            state.user(uid).put("imLimitTime", until);
        }
    }

    /** Ends the room's PK as its time running out would (a winner if a side leads); false when none runs. */
    public boolean pkTimeUp(long roomId) {
        synchronized (state) {
            return pk.timeUp(roomId);
        }
    }

    /** Makes the gift boxes' draws repeatable: the same seed, the same gifts drawn. */
    public void seedGiftBoxes(long seed) {
        synchronized (state) {
            gift.seedBoxes(seed);
        }
    }

    /** The side uid supports in the PK topic (1 red, 2 blue), or 0. */
    public int topicSide(int topicId, long uid) {
        synchronized (state) {
            return topics.side(topicId, uid);
        }
    }

    /** Moment reports received on /report/moment (momentsId, reason, type), oldest first. */
    public List<JSONObject> momentReports() {
        synchronized (state) {
            return new ArrayList<>(moments.reports);
        }
    }

    /** uids of uid's intimate friends (bonds not ended), in the order the bonds were made. */
    public List<Long> intimateFriends(long uid) {
        synchronized (state) {
            return intimate.friendUids(uid);
        }
    }

    /** Seeds the call box's draws (PrizeApi): the same seed draws the same prizes. */
    public void prizeSeed(long seed) {
        synchronized (state) {
            prize.seed(seed);
        }
    }

    /** Feedback received on /feedback/save (uid, feedbackDesc, contact), oldest first. */
    public List<JSONObject> feedbacks() {
        synchronized (state) {
            return new ArrayList<>(safety.feedbacks);
        }
    }

    /** Log reports received on /user/clientLog (uid, url), oldest first. */
    public List<JSONObject> clientLogs() {
        synchronized (state) {
            return new ArrayList<>(safety.clientLogs);
        }
    }

    /** Issues a Qiniu upload token for a log zip, as the app's upload-token issuer would. */
    public String logUploadToken() {
        return safety.uploadToken();
    }

    /** The Qiniu up host (host:port/path) where log zips are uploaded to this server. */
    public String logUploadHost() {
        return httpUrl().substring("http://".length()) + SafetyApi.UPLOAD_PATH;
    }
}
