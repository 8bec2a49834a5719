/*
 * Groups room event types as static nested classes of RoomEvent, one class for each kind of event,
 * such as the success or failure of a room request or a change in chairs or PK state. Most classes
 * take their data through the constructor and expose it only through getters, so nothing here
 * changes their fields once they are built. Classes with no fields carry their meaning through
 * their type alone. Lists and message objects are kept by reference, not copied, so a receiver
 * sees whatever the sender's object holds.
 */
package com.jaldavia.service.api.room;

import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomTheme;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;
import com.pelridor.xchat_core.pk.bean.PkVoteInfo;
import com.pelridor.xchat_core.pk.bean.PkWin;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.List;

/**
 * Holds no state or methods of its own and serves only as the enclosing name, so events are
 * written as RoomEvent.OnEnterRoomSuccess and so on.
 */
public class RoomEvent {
    public static class OnReceiveFace {
        private List<FaceReceiveInfo> faces;

        public List<FaceReceiveInfo> getFaces() {
            return faces;
        }
    }

    /**
     * Keeps both the old and the new value so a receiver can work out the change itself. For
     * example, previous 60 and current 45 give a drop of 15, in whatever unit the sender used.
     */
    public static class OnChairTimeChange {
        private int previousTime;
        private int currentTime;

        public OnChairTimeChange(int previousTime, int currentTime) {
            this.previousTime = previousTime;
            this.currentTime = currentTime;
        }

        public int getCurrentTime() {
            return currentTime;
        }

        public int getPreviousTime() {
            return previousTime;
        }
    }

    /**
     * Like the other empty classes here, this one is told apart from the rest only by its type, so
     * a receiver can act on it without reading any field.
     */
    public static class OnOwnerLeave {
    }

    public static class OnRoomInfoUpdate {
    }

    /**
     * Wraps a RoomMessage just as OnPkMsg does. The two differ only in type, and the type is what
     * decides how a receiver treats the message.
     */
    public static class OnCharmChange {
        private RoomMessage message;

        public OnCharmChange(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    /**
     * Carries one RoomConsumeInfo, while OnGetRoomConsumeSuccess below carries a list of them.
     */
    public static class OnGetRichSuccess {
        private RoomConsumeInfo consumeInfo;

        public OnGetRichSuccess(RoomConsumeInfo consumeInfo) {
            this.consumeInfo = consumeInfo;
        }

        public RoomConsumeInfo getConsumeInfo() {
            return consumeInfo;
        }
    }

    public static class OnGetRoomConsumeSuccess {
        private List<RoomConsumeInfo> consumes;
        /**
         * The total and count values are stored as they are passed and are not tied to
         * consumes.size() here. A receiver that needs them to agree must check that itself.
         */
        private int total;
        private int count;

        public OnGetRoomConsumeSuccess(List<RoomConsumeInfo> consumes, int total, int count) {
            this.consumes = consumes;
            this.total = total;
            this.count = count;
        }

        public List<RoomConsumeInfo> getConsumes() {
            return consumes;
        }

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * The explicit constructor takes no arguments and does nothing beyond what the default
     * constructor would.
     */
    public static class OnGetRoomConsumeFailed {
        public OnGetRoomConsumeFailed() {
        }
    }

    public static class OnGetRoomBgSuccess {
        private List<RoomTheme> themes;

        public OnGetRoomBgSuccess(List<RoomTheme> themes) {
            this.themes = themes;
        }

        public List<RoomTheme> getThemes() {
            return themes;
        }
    }

    /**
     * Reports success without any result data, unlike the matching failure event, which carries an
     * error message.
     */
    public static class OnQueryManagerSuccess {
        public OnQueryManagerSuccess() {
        }
    }

    public static class OnQueryManagerFailed {
        private String errorMessage;

        /**
         * The message is stored unchecked, so it is null or empty if the sender passed that.
         */
        public OnQueryManagerFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnQueryBlackSuccess {
        public OnQueryBlackSuccess() {
        }
    }

    public static class OnQueryBlackFailed {
        private String errorMessage;

        public OnQueryBlackFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Carries the list of PkVoteInfo as the sender built it, in the sender's order.
     */
    public static class OnGetPkHisSuccess {
        private List<PkVoteInfo> voteInfos;

        public OnGetPkHisSuccess(List<PkVoteInfo> voteInfos) {
            this.voteInfos = voteInfos;
        }

        public List<PkVoteInfo> getVoteInfos() {
            return voteInfos;
        }
    }

    public static class OnGetPkHisFailed {
        private String errorMessage;

        public OnGetPkHisFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnIntimateSitChair {
        private IntimateMicInfo micInfo;

        public OnIntimateSitChair(IntimateMicInfo micInfo) {
            this.micInfo = micInfo;
        }

        public IntimateMicInfo getMicInfo() {
            return micInfo;
        }
    }

    /**
     * The state field has package access rather than private access, so classes in this package
     * can assign it directly. getState returns whatever was last put there, or null if nothing
     * was.
     */
    public static class OnChairStateChange {
        String state;

        public String getState() {
            return state;
        }
    }

    public static class OnPkWin {
        private PkWin pkWin;

        public OnPkWin(PkWin pkWin) {
            this.pkWin = pkWin;
        }

        public PkWin getPkWin() {
            return pkWin;
        }
    }

    /**
     * Holds the remaining time as a single int given at construction. The event does no counting
     * of its own.
     */
    public static class OnPkTimeUpdate {
        private int remainTime;

        public OnPkTimeUpdate(int remainTime) {
            this.remainTime = remainTime;
        }

        public int getRemainTime() {
            return remainTime;
        }
    }

    /**
     * The userId field is a long, while OnAddAdminSuccess, OnAddBlackSuccess and
     * OnRemoveAdminSuccess carry their uid values as Strings, so comparing the two needs a
     * conversion.
     */
    public static class OnShowUserInfo {
        private long userId;

        public long getUserId() {
            return userId;
        }
    }

    public static class OnPkSaveFailed {
    }

    public static class OnPkSaveSuccess {
    }

    /**
     * Holds the raw IMCustomAttachment rather than a parsed value, so a receiver reads what it
     * needs from the attachment itself.
     */
    public static class OnPkValueUpdate {
        private IMCustomAttachment attachment;

        public IMCustomAttachment getAttachment() {
            return attachment;
        }

        public OnPkValueUpdate(IMCustomAttachment attachment) {
            this.attachment = attachment;
        }

    }

    public static class OnQueryPkSuccess {
    }

    public static class OnPkMsg {
        private RoomMessage message;

        public OnPkMsg(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    public static class OnUpdateShareItem {
    }

    public static class OnUpdatePlayTipSuccess {
    }

    public static class OnUpdatePlayTipFailed {
        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnRemoveBlackSuccess {
    }

    public static class OnReportSuccess {
    }

    public static class OnReportFailed {
    }

    /**
     * The uid is kept as a String exactly as it was passed, with no parsing or validation here.
     */
    public static class OnRemoveAdminSuccess {
        private String adminUid;

        public OnRemoveAdminSuccess(String adminUid) {
            this.adminUid = adminUid;
        }

        public String getAdminUid() {
            return adminUid;
        }
    }

    public static class OnAddBlackSuccess {
        private String blackUid;

        public OnAddBlackSuccess(String blackUid) {
            this.blackUid = blackUid;
        }

        public String getBlackUid() {
            return blackUid;
        }
    }

    public static class OnAddAdminSuccess {
        private String adminUid;

        public OnAddAdminSuccess(String adminUid) {
            this.adminUid = adminUid;
        }

        public String getAdminUid() {
            return adminUid;
        }
    }


    public static class OnSetAdminSuccess {
    }

    public static class OnSetAdminFailed {
        private String errorMessage;

        public OnSetAdminFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Search results and the full member list come as separate types that carry the same kind of
     * list, so a receiver can tell them apart by type alone.
     */
    public static class OnGetSearchUserListSuccess {
        private List<IMChatRoomMember> members;

        public OnGetSearchUserListSuccess(List<IMChatRoomMember> members) {
            this.members = members;
        }

        public List<IMChatRoomMember> getMembers() {
            return members;
        }
    }

    public static class OnGetUserListSuccess {
        private List<IMChatRoomMember> members;

        public OnGetUserListSuccess(List<IMChatRoomMember> members) {
            this.members = members;
        }

        public List<IMChatRoomMember> getMembers() {
            return members;
        }
    }

    public static class OnGetUserListFailed {
        private String errorMessage;

        public OnGetUserListFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * A success event that still carries a boolean, so a receiver must read getUpdated rather than
     * take the event itself as proof that something changed.
     */
    public static class OnUpdateRoomInfoSuccess {
        private boolean updated;

        public OnUpdateRoomInfoSuccess(boolean updated) {
            this.updated = updated;
        }

        public boolean getUpdated() {
            return updated;
        }
    }

    /**
     * The one failure event in this class with a retry flag. getRetryable returns the value given
     * to the constructor unchanged.
     */
    public static class OnUpdateRoomInfoFailed {
        private String errorMessage;
        private boolean retryable;

        public OnUpdateRoomInfoFailed(String errorMessage, boolean retryable) {
            this.errorMessage = errorMessage;
            this.retryable = retryable;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public boolean getRetryable() {
            return retryable;
        }
    }

    public static class OnUpdateTopicSuccess {
    }

    public static class OnUpdateTopicFailed {
    }

    /**
     * Banners arrive as ActionDialogInfo objects, in the list as the sender built it.
     */
    public static class OnLoadBannerSuccess {
        private List<ActionDialogInfo> banners;

        public OnLoadBannerSuccess(List<ActionDialogInfo> banners) {
            this.banners = banners;
        }

        public List<ActionDialogInfo> getBanners() {
            return banners;
        }
    }

    public static class OnKickoutMemberSuccess {
    }

    public static class OnKickoutMemberFailed {
        private String errorMessage;

        public OnKickoutMemberFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnGetRoomTagSuccess {
        private List<RoomTag> tags;

        public OnGetRoomTagSuccess(List<RoomTag> tags) {
            this.tags = tags;
        }

        public List<RoomTag> getTags() {
            return tags;
        }
    }

    /**
     * Like OnUpdateRoomInfoSuccess, this event carries its own boolean result, so receiving the
     * event and getSucceeded returning true are separate facts.
     */
    public static class OnRequestInfoSuccess {
        private boolean succeeded;

        public OnRequestInfoSuccess(boolean succeeded) {
            this.succeeded = succeeded;
        }

        public boolean getSucceeded() {
            return succeeded;
        }
    }

    public static class OnRequestInfoFailed {
        private String errorMessage;

        public OnRequestInfoFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnShowPwdDialog {
    }

    public static class OnEnterRoomSuccess {
    }

    /**
     * Carries only the name string, with no numeric or uid field, so this event alone gives a
     * receiver nothing else to identify the player by.
     */
    public static class OnRoomPlayerComeIn {
        private String playerName;

        public OnRoomPlayerComeIn(String playerName) {
            this.playerName = playerName;
        }

        public String getPlayerName() {
            return playerName;
        }
    }

    /**
     * The only failure event here with a numeric code next to the message, so a receiver can
     * branch on errorCode instead of parsing the text.
     */
    public static class OnEnterRoomFailed {
        private int errorCode;
        private String errorMessage;

        public OnEnterRoomFailed(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnRoomLeave {
    }

    public static class OnChairChange {
    }

    public static class OnNetworkChange {
    }

    /**
     * 房间在线人数更新
     */
    public static class OnRoomOnlineNumberChange {
        /**
         * Holds the count passed in as it is; no difference from an earlier count is worked out
         * here.
         */
        private int onlineNumber;

        public OnRoomOnlineNumberChange(int onlineNumber) {
            this.onlineNumber = onlineNumber;
        }

        public int getOnlineNumber() {
            return onlineNumber;
        }
    }

    public static class OnExitRoom {
        private String exitReason;

        public String getExitReason() {
            return exitReason;
        }
    }

    public static class OnUpdateChairView {
    }

    public static class OnChairKicout {
    }

    public static class OnShowCreateRoom {
    }

    public static class OnNeedAuth {

        private String authReason;

        /**
         * The reason string is stored unchecked and may be null, and getAuthReason hands it back
         * unchanged.
         */
        public OnNeedAuth(String authReason) {
            this.authReason = authReason;
        }

        public String getAuthReason() {
            return authReason;
        }
    }


    public static class OnInviteChair {
    }
}
