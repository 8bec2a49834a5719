/*
 * Defines the user-area event payloads as static nested classes, each named for the outcome it
 * reports. Constructors store their arguments in private fields, and no class has setters, so an
 * event's contents are fixed once it is built. Classes with no fields signal by type alone, and a
 * receiver tells outcomes apart by exact class, since none of these types extends another.
 */
package com.jaldavia.service.api.user;

import com.jaldavia.service.api.user.bean.BosomFriend;
import com.jaldavia.service.api.user.bean.CashBean;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.HisFriend;
import com.jaldavia.service.api.user.bean.IntimateBean;
import com.jaldavia.service.api.user.bean.IntimateZone;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.LevelBean;
import com.jaldavia.service.api.user.bean.MeMedalListBean;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.jaldavia.service.api.user.bean.OverExtractionBean;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.jaldavia.service.api.user.bean.SafetyInfo;
import com.jaldavia.service.api.user.bean.invite.InviteCountBean;
import com.jaldavia.service.api.user.bean.invite.InviteGift;
import com.jaldavia.service.api.user.bean.invite.InviteUser;
import com.jaldavia.service.api.user.login.UserAccount;
import com.pelridor.xchat_core.gift.GiftWallBean;
import com.pelridor.xchat_core.home.HomeRoomkt;
import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.user.bean.RecommendInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public class UserEvent {

    /**
     * Keeps the UserInfo reference as passed; a null argument is stored and returned unchanged by
     * getUserInfo.
     */
    public static class OnGetUserInfoSuccess {
        private UserInfo userInfo;

        public OnGetUserInfoSuccess(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /**
     * Carries only a message string; unlike OnLoginFailed, it has no code field.
     */
    public static class OnGetInfoFailed {
        private String message;

        public OnGetInfoFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Has no fields, so success is signalled by the type alone.
     */
    public static class OnLoginSuccess {
    }

    public static class OnLoginFailed {
        private String message;
        private int code;

        /**
         * This message-only constructor leaves code at the int default of 0. For example, new
         * OnLoginFailed("x").getCode() returns 0, the same as an explicit code of 0.
         */
        public OnLoginFailed(String message) {
            this.message = message;
        }
        /**
         * The two-argument form takes code first and message second, so the parameter order
         * differs from the field declaration order.
         */
        public OnLoginFailed(int code, String message) {
            this.message = message;
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * One class covers both outcomes: passed is true when the check succeeded and false otherwise,
     * instead of separate success and failure types.
     */
    public static class OnFaceAuthResult {
        private boolean passed;

        public OnFaceAuthResult(boolean passed) {
            this.passed = passed;
        }

        public boolean isPassed() {
            return passed;
        }
    }

    /**
     * The explicit no-argument constructor does the same as the implicit one; the event carries
     * nothing beyond its type.
     */
    public static class OnBindThirdSuccess {

        public OnBindThirdSuccess() {
        }

    }
    public static class OnUnbindThirdSuccess {

        public OnUnbindThirdSuccess() {
        }

    }
    /**
     * Binding and unbinding each have their own success and failure classes; the failure side
     * carries only a message string.
     */
    public static class OnBindThirdFailed {
        private String message;

        public OnBindThirdFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
    public static class OnUnbindThirdFailed {
        private String message;

        public OnUnbindThirdFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * roomId is a primitive long, so this event always carries a number and never null.
     */
    public static class OnQueryInRoomSuccess {
        private long roomId;

        public OnQueryInRoomSuccess(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    /**
     * Stores the invite code string as given, without checking its format or emptiness.
     */
    public static class OnSetInviteCodeSuccess {
        private String inviteCode;

        public OnSetInviteCodeSuccess(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }

    public static class OnGetInviteCountSuccess {
        private InviteCountBean inviteCount;

        public OnGetInviteCountSuccess(InviteCountBean inviteCount) {
            this.inviteCount = inviteCount;
        }

        public InviteCountBean getInviteCount() {
            return inviteCount;
        }
    }

    /**
     * Like every list-carrying event in this class, it keeps the list reference it is given rather
     * than a copy, so changes the sender makes to that list afterwards show through the getter.
     */
    public static class OnGetInviteGiftSuccess {
        private List<InviteGift> inviteGifts;

        public OnGetInviteGiftSuccess(List<InviteGift> inviteGifts) {
            this.inviteGifts = inviteGifts;
        }

        public List<InviteGift> getInviteGifts() {
            return inviteGifts;
        }
    }

    /**
     * A null or empty list is stored as is; receivers must check before iterating.
     */
    public static class OnGetInviteUserSuccess {
        private List<InviteUser> inviteUsers;

        public OnGetInviteUserSuccess(List<InviteUser> inviteUsers) {
            this.inviteUsers = inviteUsers;
        }

        public List<InviteUser> getInviteUsers() {
            return inviteUsers;
        }
    }

    /**
     * Pairs with OnGetRecordFail below: success carries a MeMedalListBean, and failure carries
     * only a message.
     */
    public static class OnGetRecordSuccess {
        private MeMedalListBean medalList;

        public OnGetRecordSuccess(MeMedalListBean medalList) {
            this.medalList = medalList;
        }

        public MeMedalListBean getMedalList() {
            return medalList;
        }
    }

    public static class OnGetRecordFail {
        private String message;

        public OnGetRecordFail(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Carries a message string rather than the updated data.
     */
    public static class upDateRecordSuccess {
        private String message;

        public upDateRecordSuccess(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    //充值列表
    public static class OnGetChargeSuccess {
        /**
         * No null or size check is made on the list, so an empty charge list is a valid success
         * event.
         */
        private List<ChargeBean> charges;

        public OnGetChargeSuccess(List<ChargeBean> charges) {
            this.charges = charges;
        }

        public List<ChargeBean> getCharges() {
            return charges;
        }
    }



    /**
     * Carries a single WalletInfo; this class defines no failure counterpart for it.
     */
    public static class OnGetWalletInfo {
        private WalletInfo walletInfo;

        public OnGetWalletInfo(WalletInfo walletInfo) {
            this.walletInfo = walletInfo;
        }

        public WalletInfo getWalletInfo() {
            return walletInfo;
        }
    }

    /**
     * OnForgetPayPwdSuccess, OnSetPwdSuccess and OnSetPayPwdSuccess are distinct empty types, so a
     * receiver tells the three outcomes apart by class alone.
     */
    public static class OnForgetPayPwdSuccess {
        public OnForgetPayPwdSuccess() {
        }
    }

    public static class OnSetPwdSuccess {
        public OnSetPwdSuccess() {
        }
    }

    /**
     * OnGetSmsSuccess, OnBindPhoneSuccess, OnCheckSmsSuccess and OnCheckSmsCodeSuccess are
     * separate empty types with similar names; a handler must name the exact class it expects.
     */
    public static class OnGetSmsSuccess {
    }

    public static class OnBindPhoneSuccess {
    }

    public static class OnCheckSmsSuccess {
    }

    public static class OnGetAccountSuccess {
        private List<UserAccount> accounts;
        private int count;
        /**
         * count is passed separately and is not derived from accounts.size(), so the two can
         * differ; for example, a list of 3 accounts may arrive with a count of 10.
         */
        public OnGetAccountSuccess(List<UserAccount> accounts, int count) {
            this.accounts = accounts;
            this.count = count;
        }

        public List<UserAccount> getAccounts() {
            return accounts;
        }

        public int getCount() {
            return count;
        }
    }

    public static class OnSetPayPwdSuccess {
        public OnSetPayPwdSuccess() {
        }
    }

    public static class OnCheckSmsCodeSuccess {
        public OnCheckSmsCodeSuccess() {

        }
    }

    /**
     * orderInfo is kept as an opaque string; this class does not parse or check it.
     */
    public static class OnJoinPaySuccess {
        private String orderInfo;

        public OnJoinPaySuccess(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }


    /**
     * Carries one LevelBean, which may be null if the sender passes null.
     */
    public static class OnGetUserLevelSuccess {
        private LevelBean level;

        public OnGetUserLevelSuccess(LevelBean level) {
            this.level = level;
        }

        public LevelBean getLevel() {
            return level;
        }
    }


    public static class OnRecommendSuccess {
        private List<RecommendInfo> recommends;

        public OnRecommendSuccess(List<RecommendInfo> recommends) {
            this.recommends = recommends;
        }

        public List<RecommendInfo> getRecommends() {
            return recommends;
        }
    }

    /**
     * Wraps a single SafetyInfo with no status flag; success is implied by the type.
     */
    public static class OnRequestSafetySuccess {
        private SafetyInfo safetyInfo;

        public OnRequestSafetySuccess(SafetyInfo safetyInfo) {
            this.safetyInfo = safetyInfo;
        }

        public SafetyInfo getSafetyInfo() {
            return safetyInfo;
        }
    }


    /**
     * OnCashSuccess carries a CashBean, while OnGetCashInfoSuccess below carries a CashInfo; they
     * are separate types with different payloads.
     */
    public static class OnCashSuccess {
        private CashBean cash;

        public OnCashSuccess(CashBean cash) {
            this.cash = cash;
        }

        public CashBean getCash() {
            return cash;
        }
    }

    public static class OnGetCashInfoSuccess {
        private CashInfo cashInfo;

        public OnGetCashInfoSuccess(CashInfo cashInfo) {
            this.cashInfo = cashInfo;
        }

        public CashInfo getCashInfo() {
            return cashInfo;
        }
    }

    /**
     * Success carries an OverExtractionBean under the field mExtraction, read through
     * getExtraction. OnCheckPayFailed below carries nothing, not even a message.
     */
    public static class OnCheckPaySuccess {
        private OverExtractionBean mExtraction;

        public OnCheckPaySuccess(OverExtractionBean extraction) {
            this.mExtraction = extraction;
        }

        public OverExtractionBean getExtraction() {
            return mExtraction;
        }
    }

    public static class OnCheckPayFailed {

        public OnCheckPayFailed() {

        }
    }

    public static class OnInviteSuccess {
        private boolean isInviteSent;
        private List<InviteInfo> invites;

        /**
         * Takes the list first and the flag second, the reverse of the field declaration order.
         * isInviteSent is a primitive boolean, so it is always true or false.
         */
        public OnInviteSuccess(List<InviteInfo> invites, boolean isInviteSent) {
            this.invites = invites;
            this.isInviteSent = isInviteSent;
        }

        public List<InviteInfo> getInvites() {
            return invites;
        }

        public boolean isInviteSent() {
            return isInviteSent;
        }
    }

    /**
     * Has no fields, so it reports the outcome by type only.
     */
    public static class OnFirstChargeSuccess {

        public OnFirstChargeSuccess() {

        }
    }

    public static class OnRoomCreateSuccess {
        private long roomId;

        /**
         * Carries the room id as a primitive long.
         */
        public OnRoomCreateSuccess(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    public static class OnRoomCreateFailed {
        private int code;
        private String message;

        /**
         * Its single constructor always sets both values, code first and message second, unlike
         * OnLoginFailed, which can leave code at 0.
         */
        public OnRoomCreateFailed(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Whatever the class name says, the payload is a list of HomeRoomkt entries.
     */
    public static class OnUserSearchSuccess {
        private List<HomeRoomkt> rooms;

        public OnUserSearchSuccess(List<HomeRoomkt> rooms) {
            this.rooms = rooms;
        }

        public List<HomeRoomkt> getRooms() {
            return rooms;
        }
    }

    public static class OnUserSearchFailed {
        private String message;

        public OnUserSearchFailed(String message) {
            this.message = message;
        }
    }


    public static class OnGiftWallSuccess {
        private long wallId;
        private GloryBean glory;

        /**
         * Takes (glory, wallId), the reverse of the field declaration order, so callers must pass
         * the GloryBean first and the long second.
         */
        public OnGiftWallSuccess(GloryBean glory,long wallId ) {
            this.glory = glory;
            this.wallId = wallId;
        }

        public long getWallId() {
            return wallId;
        }

        public GloryBean getGlory() {
            return glory;
        }
    }

    public static class OnGiftWallListSuccess {
        private List<GiftWallBean> giftWalls;
        public OnGiftWallListSuccess(List<GiftWallBean> giftWalls ) {
            this.giftWalls = giftWalls;
        }

        public List<GiftWallBean> getGiftWalls() {
            return giftWalls;
        }
    }

    /**
     * Carries only a URL string; this class neither fetches nor validates it.
     */
    public static class OnGiftWallPlaySvga {
        private String svgaUrl;
        public OnGiftWallPlaySvga(String svgaUrl ) {
            this.svgaUrl = svgaUrl;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }
    }

    public static class OnGetRankGiftSuccess {
        private List<RankGiftBean> rankGifts;

        public OnGetRankGiftSuccess(List<RankGiftBean> rankGifts) {
            this.rankGifts = rankGifts;
        }

        public List<RankGiftBean> getRankGifts() {
            return rankGifts;
        }
    }

    /**
     * Carries a single OneGiftBean, not a list, in contrast to OnGetRankGiftSuccess above.
     */
    public static class OnGetOneGiftSuccess {
        private OneGiftBean gift;

        public OnGetOneGiftSuccess(OneGiftBean gift) {
            this.gift = gift;
        }

        public OneGiftBean getGift() {
            return gift;
        }
    }

    /**
     * Holds just a message string with no code, like the other message-only failure events here.
     */
    public static class OnGetRankGiftFailed {
        private String message;
        public OnGetRankGiftFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The bosom-friend lists use different element types, BosomFriend here and HisFriend in the
     * next class, so one handler cannot take both without converting.
     */
    public static class  OnGetMyBosomFriend{
        private List<BosomFriend> myFriends;

        public OnGetMyBosomFriend(List<BosomFriend> myFriends) {
            this.myFriends = myFriends;
        }

        public List<BosomFriend> getMyFriends() {
            return myFriends;
        }
    }


    public static class OnGetHisBosomFriend{
        private List<HisFriend> hisFriends;

        public OnGetHisBosomFriend(List<HisFriend> hisFriends) {
            this.hisFriends = hisFriends;
        }

        public List<HisFriend> getHisFriends() {
            return hisFriends;
        }
    }

    public static class OnGetZoneFriend{
        private IntimateZone zone;

        /**
         * Holds one IntimateZone object rather than a list.
         */
        public OnGetZoneFriend(IntimateZone zone) {
            this.zone = zone;
        }

        public IntimateZone getZone() {
            return zone;
        }
    }

    public static class OnRelieveBosomFriend{
        public OnRelieveBosomFriend() {

        }
    }

    /**
     * Declares no constructor, so only the implicit public no-argument one exists.
     */
    public static class OnMomentDeleted{

    }

    public static class OnGetBosomFriend{

        private IntimateBean intimate;
        private long uid;
        /**
         * Takes the IntimateBean first and the uid second; both are set together, so an event
         * never has one without the other.
         */
        public OnGetBosomFriend(IntimateBean intimate,long uid) {
            this.intimate = intimate;
            this.uid = uid;
        }

        public IntimateBean getIntimate() {
            return intimate;
        }

        public long getUid() {
            return uid;
        }
    }
}
