/*
 * Holds the fixed addresses of in-app web pages and images as string constants, with no methods
 * and no changing state. Most page addresses are built by appending a path to one of two base
 * addresses from UriProvider, JAVA_WEB_URL or IM_SERVER_URL, so changing a base moves every page
 * built on it. If those bases are not compile-time constants, the concatenation runs once when
 * WebUrl is first initialized, and later changes to the bases are not seen here. The wall
 * addresses end in "?queryUid=" and become complete only after a user id is appended.
 */
package com.pelridor.xchat_core;

/**
 * Which base a path uses matters. The withdraw guide path appears as WITHDRAW_RULES on
 * IM_SERVER_URL and as WITTH_DRAW on JAVA_WEB_URL. Some names share an identical address, such as
 * PK and USER_STAR_PK_URL, or the two verification fields, so changing one leaves its twin
 * untouched.
 */
public class WebUrl {

    /**
     * A plain value with no base prefix, so unlike the page fields it does not depend on
     * UriProvider.
     */
    public static final String USER_AGENT = "yumengAppAndroid";

    //绿色直播
    public final static String HOME_RECOMMEND_GREEN_CONVERTION = "https://file.app.example/bg_green_convention.png";
    /**
     * Paired by name with the absolute image address above. The image is fixed, while this page
     * follows JAVA_WEB_URL.
     */
    public final static String HOME_RECOMMEND_GREEN_CONVERTION_URL = UriProvider.JAVA_WEB_URL + "/front/greenAgr/index.html";
    /**
     * An absolute image address not built from any base, so it stays the same whatever UriProvider
     * points at.
     */
    public final static String HOME_RECOMMEND_PLACEHOLDER = "https://file.app.example/bg_placeholder.png";
    /**
     * Uses the same path as HOME_UP_RECOMMEND below, but under JAVA_WEB_URL instead of
     * IM_SERVER_URL. The two resolve to one page only when both bases are equal.
     */
    public final static String HOME_RECOMMEND_PLACEHOLDER_URL = UriProvider.JAVA_WEB_URL + "/front/hotroom/index.html";

    //常见问题
    public final static String COMMON_PROBLEM = UriProvider.JAVA_WEB_URL + "/front/question/question.html";
    //我的等级
    public final static String MY_LEVEL = UriProvider.JAVA_WEB_URL + "/frontend/levels.html";

    //提现规则
    public final static String WITHDRAW_RULES = UriProvider.IM_SERVER_URL + "/modules/guide/withdraw.html";
    //礼物规则
    public final static String GIFT_RULES = UriProvider.IM_SERVER_URL + "/front/giftRule/index.html";
    //实名认证
    public final static String VERIFIED_REAL_NAME = UriProvider.JAVA_WEB_URL + "/frontend/teenager-vertify.html";
    //实人认证
    public final static String VERIFIED_REAL_SELF_NAME = UriProvider.JAVA_WEB_URL + "/frontend/teenager-vertify.html";
    //邀请有奖排行榜
    public final static String INVITE_REWARD_RANK = UriProvider.JAVA_WEB_URL + "/front/invitationRank/index.html";
    //我的邀请
    public final static String MY_INVITE_PEOPLE = UriProvider.IM_SERVER_URL + "/front/inviteFriend/index.html";
    //我的提成
    public final static String MY_INVITE_PERCENTAGE = UriProvider.IM_SERVER_URL + "/front/inviteMoney/index.html";
    //我的邀请-邀请规则
    public final static String MY_INVITE_RULES = UriProvider.IM_SERVER_URL + "/front/method/method.html";
    //资产-房间排行榜
    public final static String ROOM_RANK = UriProvider.JAVA_WEB_URL + "/front/rank/index.html";
    //邀请有奖-分享下载链接
    public final static String SHARE_DOWNLOAD = UriProvider.JAVA_WEB_URL + "/front/download/download.html";
    //分享默认图
    public final static String SHARE_DEFAULT_LOGO = UriProvider.JAVA_WEB_URL + "/home/images/logo.png";
    //热门推荐列表
    public final static String HOME_UP_RECOMMEND = UriProvider.IM_SERVER_URL + "/front/hotroom/index.html";
    // 提现
    public final static String WITTH_DRAW = UriProvider.JAVA_WEB_URL + "/modules/guide/withdraw.html";
    // 幸运专属
    public final static String LUCKY = UriProvider.JAVA_WEB_URL + "/front/luck_issue/index.html";
    // pk
    public final static String PK = UriProvider.JAVA_WEB_URL + "/front/mbpk/index.html";
    // 房间规则
    public final static String HELP = UriProvider.JAVA_WEB_URL + "/front/roomquestion/roomquestion.html";

    /*
     * @说明 青少年模式
     */
    public final static String TEENAGER_MODEL_URL = UriProvider.JAVA_WEB_URL + "/frontend/teenager.html";
    /*
     * @说明 协议h5
     */
    public final static String BROCADCAST_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/frontend/docs/content_generation_policy.html";
    /**
     * This and the other policy pages all sit under /frontend/docs/ on JAVA_WEB_URL. Moving that
     * folder means editing each path separately.
     */
    public final static String COMMUNITY_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/frontend/docs/community_policy.html";
    public final static String PRIVACY_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/frontend/docs/privacy_policy.html";
    /**
     * The field name says recharge while the page file is purchase_agreement, so search by path
     * when relocating it.
     */
    public final static String RECHARGE_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/frontend/docs/purchase_agreement.html";
    public final static String USER_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/frontend/docs/user_agreement.html";

    /*
     * @说明 我的
     */
    //礼物墙
    public final static String USER_GIFT_WALL = UriProvider.JAVA_WEB_URL + "/front/gift-wall/index.html";
    //头饰墙
    public final static String USER_HEAD_WALL = UriProvider.JAVA_WEB_URL + "/front/wall/avatar.html?queryUid=";
    //座驾墙
    public final static String USER_CAR_WALL = UriProvider.JAVA_WEB_URL + "/front/wall/car.html?queryUid=";
    //成就墙
    public final static String USER_ACHIEVEMENT_WALL = UriProvider.JAVA_WEB_URL + "/front/wall/glory.html?queryUid=";
    //注销
    public final static String USER_LOGOUT = UriProvider.JAVA_WEB_URL + "/frontend/cancellation-confirm.html";
    //密友
    public final static String USER_INTIMATE_FRIEND = UriProvider.JAVA_WEB_URL + "/frontend/docs/close_friend_rules.html";
    //密友 - 至尤礼物
    public final static String USER_INTIMATE_GIFT_FRIEND = UriProvider.JAVA_WEB_URL + "/front/zhiyou/index.html";
    //密友 - 魔法表情
    public final static String USER_INTIMATE_MAGIC = UriProvider.JAVA_WEB_URL + "/front/magicRule/index.html";
    //密友 - 全服广播
    public final static String USER_INTIMATE_BROADCAST = UriProvider.JAVA_WEB_URL + "/front/broadcast/index.html";
    //我的 - 吧愿
    public final static String USER_ROOM_VAIN = UriProvider.JAVA_WEB_URL + "/front/vain/index.html";
    //我的 - 星达人PK
    public final static String USER_STAR_PK_URL = UriProvider.JAVA_WEB_URL + "/front/mbpk/index.html";
    //我的 - 靓号抽奖
    public final static String USER_LUCKY_NUMBER_URL = UriProvider.JAVA_WEB_URL + "/front/luckNumber/index.html";
//    我的 - 勋章
    public final static String USER_ME_MEDAL_URL = UriProvider.JAVA_WEB_URL + "/front/medal/index.html";

    //旅游规则
    public final static String TRAVEL_RULE_URL = UriProvider.JAVA_WEB_URL + "/front/travel/note.html";
    //旅游 - 礼物工厂
    public final static String TRAVEL_GIFT_FACTORY_RULE_URL = UriProvider.JAVA_WEB_URL + "/front/travel/index.html";


}
