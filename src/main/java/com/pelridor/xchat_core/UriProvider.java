/*
 * Turns one configured base address into full request URLs for the app's server API. init resolves
 * the API base and the websocket address from preferences, then resources, then built-in defaults.
 * It trims trailing slashes and writes the results into public static fields. Each endpoint getter
 * appends its fixed path to JAVA_WEB_URL at the moment it is called. The fields are shared mutable
 * state, so a getter's result depends on the most recent init, and before any init the defaults
 * apply.
 */
package com.pelridor.xchat_core;

import android.content.Context;
import android.text.TextUtils;

import com.pelmebex.voicelive.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * The server addresses and the app's API endpoints.
 *
 * There is one server setting: the string resource server_url (res/values/server.xml), which the
 * SharedPreferences file "server", key "url", overrides when it is set; the room websocket address
 * comes likewise from socket_url / key "socket". The environments (1 test, 2 release, 3
 * pre-release) all use that setting; init keeps the chosen one for the code that asks.
 *
 * Each endpoint getter returns JAVA_WEB_URL plus the endpoint's path, built on every call, so it
 * follows the latest init. This class is the one list of the paths; the server stand-in serves the
 * same ones. Every path starts with a slash, and the base never ends in one.
 */
public class UriProvider {

    /**
     * init stores whatever int it is given, so getEnv can return a value outside these three
     * codes.
     */
    public static final int ENV_TEST = 1;
    public static final int ENV_RELEASE = 2;
    public static final int ENV_PRE_RELEASE = 3;

    /**
     * The SharedPreferences file and keys that override the resource setting.
     */
    public static final String PREFS_SERVER = "server";
    /**
     * The key read by setting for the API base. An empty value counts as unset.
     */
    public static final String KEY_URL = "url";
    /**
     * The key for the websocket address. It is read separately from KEY_URL, so either can be
     * overridden alone.
     */
    public static final String KEY_SOCKET = "socket";

    /**
     * Used when neither the preference nor the resource gives a value. It also stays in force
     * before init, or when init finds no app context.
     */
    private static final String DEFAULT_URL = "http://127.0.0.1:8080";
    private static final String DEFAULT_SOCKET_URL = "ws://127.0.0.1:8081";

    /**
     * The API and web-page server.
     */
    public static String JAVA_WEB_URL = DEFAULT_URL;
    /**
     * The server of the IM web pages; the same setting as JAVA_WEB_URL.
     */
    public static String IM_SERVER_URL = DEFAULT_URL;
    /**
     * The room websocket.
     */
    public static String SOCKET_URL = DEFAULT_SOCKET_URL;

    /**
     * Reads as ENV_TEST until the first init call.
     */
    private static int env = ENV_TEST;

    /**
     * Reads the server setting for the environment env (1 test, 2 release, 3 pre-release). Needs
     * BasicConfig's app context; without one the defaults stay.
     */
    public static void init(int env) {
        // The env is stored before the context check, so getEnv reports the requested environment
        // even when the addresses keep their defaults.
        UriProvider.env = env;
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context == null) {
            return;
        }
        // The preference wins over the resource. For example, a preference ending in two slashes
        // loses both, so base plus "/user/get" has exactly one slash at the join.
        JAVA_WEB_URL = setting(context, KEY_URL, R.string.server_url, DEFAULT_URL);
        // Copies the already trimmed base, so after an init with a context the two fields are
        // always equal.
        IM_SERVER_URL = JAVA_WEB_URL;
        // Resolved with the same precedence and trimming as the API base, but from its own key and
        // resource.
        SOCKET_URL = setting(context, KEY_SOCKET, R.string.socket_url, DEFAULT_SOCKET_URL);
    }

    /**
     * The environment given to init: ENV_TEST, ENV_RELEASE or ENV_PRE_RELEASE.
     */
    public static int getEnv() {
        return env;
    }

    /**
     * The preference when set, else the string resource, else the default; without a trailing
     * slash.
     */
    private static String setting(Context context, String key, int resId, String defaultValue) {
        // Passing a null default means a missing key and a stored empty string both reach the
        // isEmpty check below.
        String value = context.getSharedPreferences(PREFS_SERVER, Context.MODE_PRIVATE).getString(key, null);
        if (TextUtils.isEmpty(value)) {
            // Falls back to the resource only when the preference is missing or empty.
            value = context.getString(resId);
        }
        if (TextUtils.isEmpty(value)) {
            // The default is reached only when the resource string is empty as well, so the result
            // is never null.
            value = defaultValue;
        }
        // The loop strips every trailing slash, not just one, because the endpoint paths supply
        // their own leading slash.
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /* ---------- 用户 ---------- */

    /** 获取用户信息 */
    public static String getUserInfo() {
        // The URL is built at call time. A caller that stores the string keeps the base current
        // then, while calling again picks up a later init.
        return JAVA_WEB_URL.concat("/user/get");
    }

    /** 更新用户信息 */
    public static String updateUserInfo() {
        return JAVA_WEB_URL.concat("/user/update");
    }

    /** 用户等级 */
    public static String getUserLevel() {
        // The read for user level, under its own /user/level prefix.
        return JAVA_WEB_URL.concat("/user/level/get");
    }

    /** 账号安全信息 */
    public static String requestSecurity() {
        return JAVA_WEB_URL.concat("/user/security/get");
    }

    /** 青少年模式 */
    public static String getTeenagerModelInfo() {
        return JAVA_WEB_URL.concat("/user/teenager/get");
    }

    /** 私聊禁言时间 */
    public static String imBanned() {
        // The camel-case segment is part of the URL exactly as written.
        return JAVA_WEB_URL.concat("/user/imBanned");
    }

    /** 上报客户端日志 */
    public static String clientLog() {
        return JAVA_WEB_URL.concat("/user/clientLog");
    }

    /** 勋章列表 */
    public static String getRecord() {
        // Returns the medal list path, the read counterpart of upDateMedalType's
        // /user/medal/update.
        return JAVA_WEB_URL.concat("/user/medal/list");
    }

    /** 更新勋章 */
    public static String upDateMedalType() {
        return JAVA_WEB_URL.concat("/user/medal/update");
    }

    /** 礼物荣耀 */
    public static String getGiftGlory() {
        return JAVA_WEB_URL.concat("/user/giftGlory");
    }

    /** 礼物墙 */
    public static String getGiftWallList() {
        return JAVA_WEB_URL.concat("/user/giftWall/list");
    }

    /** 礼物排行 */
    public static String getAllRankGift() {
        return JAVA_WEB_URL.concat("/user/rankGift/list");
    }

    /** 单个礼物的排行 */
    public static String getoneRankGift() {
        // The single-gift form. getAllRankGift uses /list under the same /user/rankGift prefix.
        return JAVA_WEB_URL.concat("/user/rankGift/get");
    }

    /** 推荐的好友(在房间中) */
    public static String getV2Recommended() {
        return JAVA_WEB_URL.concat("/user/recommend/list");
    }

    /** 搜索房间和用户 */
    public static String roomSearch() {
        // Uses the top-level /search prefix, not /user or /room.
        return JAVA_WEB_URL.concat("/search/room");
    }

    /** 粉丝列表 */
    public static String getAllFans() {
        return JAVA_WEB_URL.concat("/fans/list");
    }

    /** 关注 / 取消关注 */
    public static String praise() {
        // One path serves both follow and unfollow, so the URL itself does not tell which is
        // meant.
        return JAVA_WEB_URL.concat("/fans/like");
    }

    /* ---------- 手机号与短信 ---------- */

    /** 发送短信验证码 */
    public static String getSendSms() {
        // AuthCoreImpl.requestSMSCode sends a GET here, with phone, type, uid and ticket as
        // parameters rather than in the path.
        return JAVA_WEB_URL.concat("/sms/send");
    }

    /** 校验短信验证码 */
    public static String verificationCode() {
        return JAVA_WEB_URL.concat("/sms/verify");
    }

    /** 验证原绑定手机 */
    public static String modifyBinderPhone() {
        // AuthCoreImpl.binderPhone POSTs phone and smsCode to this path and, on success, marks the
        // stored account as having a mobile.
        return JAVA_WEB_URL.concat("/user/phone/verify");
    }

    /** 绑定新手机 */
    public static String modifyBinderNewPhone() {
        return JAVA_WEB_URL.concat("/user/phone/bindNew");
    }

    /* ---------- 举报 ---------- */

    /** 举报用户 */
    public static String reportUserUrl() {
        // All four report targets share /report and differ only in the last segment.
        return JAVA_WEB_URL.concat("/report/user");
    }

    /** 举报动态 */
    public static String reportMomentUrl() {
        return JAVA_WEB_URL.concat("/report/moment");
    }

    /** 举报头像 */
    public static String reportAvatar() {
        return JAVA_WEB_URL.concat("/report/avatar");
    }

    /** 举报相册 */
    public static String reportAlbum() {
        return JAVA_WEB_URL.concat("/report/album");
    }

    /* ---------- 挚友 ---------- */

    /** 购买挚友位 */
    public static String buyBosomFriendPosition() {
        // Position and gift actions nest one level deeper than the friend lists, as in
        // /bosomFriend/position/buy.
        return JAVA_WEB_URL.concat("/bosomFriend/position/buy");
    }

    /** 赠送挚友位 */
    public static String giveBosomFriendPosition() {
        return JAVA_WEB_URL.concat("/bosomFriend/position/give");
    }

    /** 某用户的挚友 */
    public static String getBosomFriendUsers() {
        return JAVA_WEB_URL.concat("/bosomFriend/users");
    }

    /** 我的挚友 */
    public static String myBosomFriendUsers() {
        return JAVA_WEB_URL.concat("/bosomFriend/my");
    }

    /** 曾经的挚友 */
    public static String onceBosomFriendUsers() {
        return JAVA_WEB_URL.concat("/bosomFriend/once");
    }

    /** 挚友详情 */
    public static String bosomFriendUsersDetail() {
        return JAVA_WEB_URL.concat("/bosomFriend/detail");
    }

    /** 解除挚友 */
    public static String relieveBosomFriend() {
        return JAVA_WEB_URL.concat("/bosomFriend/relieve");
    }

    /** 同意挚友申请 */
    public static String intimateAgreeApply() {
        // Agree and reject are separate paths under /bosomFriend/apply, unlike the single-path
        // toggles such as /fans/like.
        return JAVA_WEB_URL.concat("/bosomFriend/apply/agree");
    }

    /** 拒绝挚友申请 */
    public static String intimateRejectApply() {
        return JAVA_WEB_URL.concat("/bosomFriend/apply/reject");
    }

    /** 挚友申请记录 */
    public static String applyRecord() {
        return JAVA_WEB_URL.concat("/bosomFriend/apply/record");
    }

    /** 挚友礼物列表 */
    public static String bosomFriendList() {
        return JAVA_WEB_URL.concat("/bosomFriend/gift/list");
    }

    /** 购买挚友礼物 */
    public static String purseBosomFriendGift() {
        return JAVA_WEB_URL.concat("/bosomFriend/gift/buy");
    }

    /** 赠送挚友礼物 */
    public static String giveBosomFriendGift() {
        return JAVA_WEB_URL.concat("/bosomFriend/gift/give");
    }

    /* ---------- 头饰 ---------- */

    /** 商城头饰列表 */
    public static String headWearList() {
        // The headwear and car groups follow the same pattern: list, my, possess, buy, renew, give
        // and use, each under its own prefix.
        return JAVA_WEB_URL.concat("/headwear/list");
    }

    /** 我的头饰 */
    public static String getMyHeadWearList() {
        return JAVA_WEB_URL.concat("/headwear/my");
    }

    /** 某用户拥有的头饰 */
    public static String possessHeadWearList() {
        return JAVA_WEB_URL.concat("/headwear/possess");
    }

    /** 购买头饰 */
    public static String purseHeadWear() {
        return JAVA_WEB_URL.concat("/headwear/buy");
    }

    /** 续费头饰 */
    public static String headwearRenewal() {
        return JAVA_WEB_URL.concat("/headwear/renew");
    }

    /** 赠送头饰 */
    public static String giftHeadWearGive() {
        return JAVA_WEB_URL.concat("/headwear/give");
    }

    /** 佩戴 / 取下头饰 */
    public static String changeHeadWearState() {
        // /headwear/use covers both putting on and taking off, so the choice is not in the URL.
        return JAVA_WEB_URL.concat("/headwear/use");
    }

    /* ---------- 座驾 ---------- */

    /** 商城座驾列表 */
    public static String carList() {
        // Mirrors headWearList under /car.
        return JAVA_WEB_URL.concat("/car/list");
    }

    /** 我的座驾 */
    public static String getMyCarList() {
        return JAVA_WEB_URL.concat("/car/my");
    }

    /** 某用户拥有的座驾 */
    public static String possessCarList() {
        return JAVA_WEB_URL.concat("/car/possess");
    }

    /** 购买座驾 */
    public static String purseCar() {
        return JAVA_WEB_URL.concat("/car/buy");
    }

    /** 续费座驾 */
    public static String giftCarRenewal() {
        return JAVA_WEB_URL.concat("/car/renew");
    }

    /** 赠送座驾 */
    public static String giftCarGive() {
        return JAVA_WEB_URL.concat("/car/give");
    }

    /** 使用 / 取消座驾 */
    public static String changeCarState() {
        // Like /headwear/use, one path serves both choosing and dropping a car.
        return JAVA_WEB_URL.concat("/car/use");
    }

    /* ---------- 礼物 ---------- */

    /** 送礼物 */
    public static String sendGift() {
        // Backpack variants below insert /backpack before the action, so the source of the gift
        // shows in the path.
        return JAVA_WEB_URL.concat("/gift/send");
    }

    /** 送背包礼物 */
    public static String sendBackPackGift() {
        return JAVA_WEB_URL.concat("/gift/backpack/send");
    }

    /** 全麦送礼物 */
    public static String sendWholeWheat() {
        return JAVA_WEB_URL.concat("/gift/sendWholeMic");
    }

    /** 全麦送背包礼物 */
    public static String sendBackPackGiftWholeWheat() {
        // Combines both variants: the backpack source and the whole-mic target.
        return JAVA_WEB_URL.concat("/gift/backpack/sendWholeMic");
    }

    /** 送麦位礼物 */
    public static String sendPointWholeMicro() {
        // Sits directly under /gift, not under /backpack.
        return JAVA_WEB_URL.concat("/gift/sendMicro");
    }

    /** 礼物背包 */
    public static String getGiftBackpack() {
        return JAVA_WEB_URL.concat("/gift/backpack/list");
    }

    /** 礼物宝箱 */
    public static String getGiftBoxInfo() {
        return JAVA_WEB_URL.concat("/gift/box/get");
    }

    /** Every gift on offer (IGiftCore's list). */
    public static String getGiftList() {
        return JAVA_WEB_URL.concat("/gift/list");
    }

    /** 开宝箱 */
    public static String doGiftBox() {
        // Opening uses /gift/box/open, next to getGiftBoxInfo's /gift/box/get.
        return JAVA_WEB_URL.concat("/gift/box/open");
    }

    /** 设置魔法礼物 */
    public static String configMagicConfig() {
        return JAVA_WEB_URL.concat("/gift/magic/config");
    }

    /** 取消魔法礼物 */
    public static String cancelMagicConfig() {
        return JAVA_WEB_URL.concat("/gift/magic/cancel");
    }

    /* ---------- 房间 ---------- */

    /** 房间信息 */
    public static String getRoomInfo() {
        // Room reads and actions all start with /room, with members, managers, blacklist, mic and
        // PK nested one level deeper.
        return JAVA_WEB_URL.concat("/room/get");
    }

    /** 开房间 */
    public static String openRoom() {
        return JAVA_WEB_URL.concat("/room/open");
    }

    /** 上报进入房间 */
    public static String userRoomIn() {
        // Pairs with userRoomOut, which differs only in the final segment.
        return JAVA_WEB_URL.concat("/room/userIn");
    }

    /** 上报离开房间 */
    public static String userRoomOut() {
        return JAVA_WEB_URL.concat("/room/userOut");
    }

    /** 上报房间停留时长 */
    public static String roomStatistics() {
        return JAVA_WEB_URL.concat("/room/statistics");
    }

    /** 上报分享房间 */
    public static String getShareRoom() {
        return JAVA_WEB_URL.concat("/room/share");
    }

    /** 房间推到首页 */
    public static String pushRoom() {
        return JAVA_WEB_URL.concat("/room/push");
    }

    /** 房间背景列表 */
    public static String getRoomBackList() {
        return JAVA_WEB_URL.concat("/room/bg/list");
    }

    /** 房间标签列表 */
    public static String getRoomTagList() {
        return JAVA_WEB_URL.concat("/room/tag/list");
    }

    /** 房间贡献榜 */
    public static String bigListData() {
        // The contribution rank shares the /room/rank prefix only with itself among the room
        // paths.
        return JAVA_WEB_URL.concat("/room/rank/list");
    }

    /** 清空房间魅力值 */
    public static String clearRoomCharm() {
        return JAVA_WEB_URL.concat("/room/charm/clear");
    }

    /** 清空单人魅力值 */
    public static String clearSingleCharm() {
        // clearSingle sits beside clear under /room/charm, so the two differ only by the last
        // segment.
        return JAVA_WEB_URL.concat("/room/charm/clearSingle");
    }

    /** 开关魅力值 */
    public static String switchRoomCharm() {
        return JAVA_WEB_URL.concat("/room/charm/switch");
    }

    /** 房间在线成员 */
    public static String fetchRoomMembers() {
        return JAVA_WEB_URL.concat("/room/member/list");
    }

    /** 按昵称搜索在线成员 */
    public static String searchRoomOnLineByName() {
        return JAVA_WEB_URL.concat("/room/member/search");
    }

    /** 踢出房间 */
    public static String kickMember() {
        // Kicking is nested under /room/member along with the list and search paths.
        return JAVA_WEB_URL.concat("/room/member/kick");
    }

    /** 管理员列表 */
    public static String fetchRoomManagers() {
        return JAVA_WEB_URL.concat("/room/manager/list");
    }

    /** 设置 / 取消管理员 */
    public static String markChatRoomManager() {
        return JAVA_WEB_URL.concat("/room/manager/mark");
    }

    /** 黑名单列表 */
    public static String fetchRoomBlackList() {
        return JAVA_WEB_URL.concat("/room/blacklist/list");
    }

    /** 拉黑 / 取消拉黑 */
    public static String markBlackList() {
        // One mark path both adds and removes, as markChatRoomManager does for managers.
        return JAVA_WEB_URL.concat("/room/blacklist/mark");
    }

    /** 锁麦 / 解锁麦位 */
    public static String getlockMicroPhone() {
        return JAVA_WEB_URL.concat("/room/mic/lock");
    }

    /** 禁麦 / 解禁麦位 */
    public static String operateMicroPhone() {
        return JAVA_WEB_URL.concat("/room/mic/operate");
    }

    /** 发起 PK */
    public static String savePk() {
        // Save, cancel, history and result all share /room/pk.
        return JAVA_WEB_URL.concat("/room/pk/save");
    }

    /** 取消 PK */
    public static String cancelPk() {
        return JAVA_WEB_URL.concat("/room/pk/cancel");
    }

    /** PK 记录 */
    public static String getPkHistoryList() {
        return JAVA_WEB_URL.concat("/room/pk/history");
    }

    /** PK 结果 */
    public static String getPkResult() {
        return JAVA_WEB_URL.concat("/room/pk/result");
    }

    /* ---------- 首页 ---------- */

    /** 大厅 banner */
    public static String hallBanner() {
        // Home page data lives under /home, with the hall's banner and rooms under /home/hall.
        return JAVA_WEB_URL.concat("/home/hall/banner");
    }

    /** 大厅房间列表 */
    public static String hallRooms() {
        return JAVA_WEB_URL.concat("/home/hall/rooms");
    }

    /** 首页标签 */
    public static String getMainDataByMenu() {
        return JAVA_WEB_URL.concat("/home/tab/list");
    }

    /** 关注的房间 */
    public static String homeAttention() {
        return JAVA_WEB_URL.concat("/home/attention");
    }

    /** 足迹 */
    public static String homeFootprint() {
        return JAVA_WEB_URL.concat("/home/footprint");
    }

    /** 清空足迹 */
    public static String removeFootprint() {
        // Removal nests under the footprint path, one level below homeFootprint's /home/footprint.
        return JAVA_WEB_URL.concat("/home/footprint/remove");
    }

    /** 推荐房间 */
    public static String homeRecommendRoom() {
        return JAVA_WEB_URL.concat("/home/recommend");
    }

    /** 连麦过的房间 */
    public static String getLianMaiHistory() {
        return JAVA_WEB_URL.concat("/home/micHistory");
    }

    /** 新用户 */
    public static String getUsersMeetInfoHistory() {
        return JAVA_WEB_URL.concat("/home/newUsers");
    }

    /** 新鲜动态 */
    public static String getDynamicInfoHistory() {
        return JAVA_WEB_URL.concat("/home/freshMoments");
    }

    /** 按类型取活动(banner、弹窗) */
    public static String getActivityList() {
        // Activities use their own top-level /activity prefix rather than /home.
        return JAVA_WEB_URL.concat("/activity/list");
    }

    /* ---------- 广场 ---------- */

    /** 大厅头条 */
    public static String getIndexLobbyChatInfo() {
        // Lobby paths share /lobby, and the headline price and seize paths sit under
        // /lobby/headline.
        return JAVA_WEB_URL.concat("/lobby/index");
    }

    /** 广场聊天记录 */
    public static String getLobbyChatInfo() {
        return JAVA_WEB_URL.concat("/lobby/history");
    }

    /** 抢头条价格 */
    public static String getTextHeadlinesPrice() {
        return JAVA_WEB_URL.concat("/lobby/headline/price");
    }

    /** 抢头条 */
    public static String seizeHeadlinesInfo() {
        return JAVA_WEB_URL.concat("/lobby/headline/seize");
    }

    /** 全服广播记录 */
    public static String broadcastHistoryRecord() {
        return JAVA_WEB_URL.concat("/broadcast/history");
    }

    /** 文本内容审核 */
    public static String getShuMeiMonitor() {
        // Text checks go to the top-level /content/check path, whatever the method name says.
        return JAVA_WEB_URL.concat("/content/check");
    }

    /* ---------- 钱包 ---------- */

    /** 钱包 */
    public static String getWalletInfos() {
        // Wallet reads and pay-password actions share /wallet, and the password paths sit under
        // /wallet/payPwd.
        return JAVA_WEB_URL.concat("/wallet/get");
    }

    /** 收益信息 */
    public static String usersPayDetail() {
        return JAVA_WEB_URL.concat("/wallet/cash/get");
    }

    /** 设置支付密码 */
    public static String sitePayPwd() {
        return JAVA_WEB_URL.concat("/wallet/payPwd/set");
    }

    /** 修改支付密码 */
    public static String modifyPayPwd() {
        return JAVA_WEB_URL.concat("/wallet/payPwd/modify");
    }

    /** 找回支付密码 */
    public static String forgetPayPassword() {
        return JAVA_WEB_URL.concat("/wallet/payPwd/forget");
    }

    /** 充值产品列表 */
    public static String getChargeList() {
        // Charging uses /charge, and each ordering channel below has its own final segment.
        return JAVA_WEB_URL.concat("/charge/list");
    }

    /** 首充礼包 */
    public static String getFirstChargeSpree() {
        return JAVA_WEB_URL.concat("/charge/first/list");
    }

    /** 汇聚支付下单 */
    public static String getJoinPay() {
        return JAVA_WEB_URL.concat("/charge/joinPay");
    }

    /** 汇潮支付宝下单 */
    public static String requestAliHuiChaoCharge() {
        return JAVA_WEB_URL.concat("/charge/aliHuiChao");
    }

    /** 充值下单 */
    public static String requestCharge() {
        // The generic order path, separate from the joinPay and aliHuiChao channel paths.
        return JAVA_WEB_URL.concat("/charge/request");
    }

    /** 充值申请 */
    public static String chargeApply() {
        return JAVA_WEB_URL.concat("/charge/apply");
    }

    /** 提现 */
    public static String withDrawCash() {
        // Withdrawal uses its own /withdraw prefix, not /wallet.
        return JAVA_WEB_URL.concat("/withdraw/apply");
    }

    /** 提现方式 */
    public static String getCutOverExtractionMethod() {
        return JAVA_WEB_URL.concat("/withdraw/method");
    }

    /* ---------- 任务与玩法 ---------- */

    /** 红包记录 */
    public static String getPacketRecordDeposit() {
        // The only path under /task.
        return JAVA_WEB_URL.concat("/task/packetRecord");
    }

    /** 许愿头饰 */
    public static String ringBellHeaddressItem() {
        // The only path under /wish. Like every getter here, it returns the base joined to its
        // path with no trailing slash.
        return JAVA_WEB_URL.concat("/wish/headdress/get");
    }
}
