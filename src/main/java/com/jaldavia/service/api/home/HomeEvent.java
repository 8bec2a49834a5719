/*
 * Defines the data-carrying event types for a home screen: room lists and updates, banners, tabs,
 * moments and their comments, likes and follows, topics, publishing, uploads and location lookups.
 * Each nested type is a static class whose constructor stores the result or error it is given and
 * whose getters, where present, hand those values back. A producer builds an instance with the
 * outcome and a receiver reads it back through the getters, so the classes hold no shared state
 * and impose no call order. Most operations have a Success and a Failed pair, and empty classes
 * carry no data, so their type alone signals the outcome.
 */
package com.jaldavia.service.api.home;

import com.jaldavia.service.api.home.bean.AudioBean;
import com.jaldavia.service.api.home.bean.BroadcastHis;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.jaldavia.service.api.home.bean.HallBannerInfo;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeRecommendInfo;
import com.jaldavia.service.api.home.bean.HomeTabInfo;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.service.api.home.bean.MessageBean;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.NewUserData;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jaldavia.service.api.home.bean.ScopeBean;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.service.api.room.bean.OpenRoom;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomType;
import com.pelridor.xchat_core.find.AlertInfo;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

/**
 * Has no fields or methods of its own and is never instantiated by the shown code; it only
 * encloses the static nested event types, which are referred to as HomeEvent.Name.
 */
public class HomeEvent {

    /**
     * Reports the result of a teenager-type lookup as a single flag.
     */
    public static class GetTeenagerTypeSuccess {
        private boolean teenager;

        /**
         * Takes a boxed Boolean but stores a primitive boolean, so the argument is auto-unboxed
         * here; passing null throws NullPointerException, so callers must pass true or false.
         */
        public GetTeenagerTypeSuccess(Boolean teenager) {
            this.teenager = teenager;
        }

        public boolean getTeenager() {
            return teenager;
        }
    }

    /**
     * Wraps one OpenRoom reference exactly as given; there is no null check, so a null room
     * reaches the receiver as null.
     */
    public static class OpenRoomSuccess {

        private OpenRoom room;

        public OpenRoomSuccess(OpenRoom room) {
            this.room = room;
        }

        public OpenRoom getRoom() {
            return room;
        }
    }

    /**
     * Carries room tags, while QueryGetRoomTypeSuccess below carries room types; the receiver
     * tells the two queries apart by event class as well as by element type.
     */
    public static class QueryGetRoomTypeByTagSuccess {
        private List<RoomTag> roomTags;

        public QueryGetRoomTypeByTagSuccess(List<RoomTag> roomTags) {
            // Stores the caller's list by reference rather than copying it, so later changes the
            // sender makes to that list are visible to whoever reads getRoomTags.
            this.roomTags = roomTags;
        }

        public List<RoomTag> getRoomTags() {
            return roomTags;
        }
    }

    public static class QueryGetRoomTypeSuccess {
        private List<RoomType> roomTypes;

        public QueryGetRoomTypeSuccess(List<RoomType> roomTypes) {
            this.roomTypes = roomTypes;
        }

        public List<RoomType> getRoomTypes() {
            return roomTypes;
        }
    }

    /**
     * Has no fields: receiving an instance is itself the failure signal paired with
     * OnGetMicRoomSuccess.
     */
    public static class OnGetMicRoomFailed {
    }

    /**
     * Successful mic-room result as a list of HallRoomBean, the same element type used by the
     * foot, attention and hot-room events, so only the class name says which list arrived.
     */
    public static class OnGetMicRoomSuccess {
        private List<HallRoomBean> micRooms;

        public OnGetMicRoomSuccess(List<HallRoomBean> micRooms) {
            this.micRooms = micRooms;
        }

        public List<HallRoomBean> getMicRooms() {
            return micRooms;
        }
    }

    /**
     * Carries a single HallRoomBean, in contrast to the list-based room events, so a receiver can
     * update one room without reloading a whole list.
     */
    public static class OnHallRoomUpdate {

        private HallRoomBean hallRoom;

        public OnHallRoomUpdate(HallRoomBean hallRoom) {
            this.hallRoom = hallRoom;
        }

        public HallRoomBean getHallRoom() {
            return hallRoom;
        }
    }

    /**
     * Single-entry counterpart of OnGetNewUserSuccess, which delivers the full list of
     * NewUserData.
     */
    public static class OnNewUserDataUpdate {

        private NewUserData newUserData;

        public OnNewUserDataUpdate(NewUserData newUserData) {
            this.newUserData = newUserData;
        }

        public NewUserData getNewUserData() {
            return newUserData;
        }
    }

    /**
     * Single-moment counterpart of OnGetFreshDataSuccess, which delivers a list of MomentBean.
     */
    public static class OnFreshDataUpdate {

        private MomentBean moment;

        public OnFreshDataUpdate(MomentBean moment) {
            this.moment = moment;
        }

        public MomentBean getMoment() {
            return moment;
        }
    }


    /**
     * Empty marker class; its arrival alone signals that a refresh has ended, with no result
     * attached.
     */
    public static class OnRefreshFinish {

    }

    public static class OnGetFreshDataSuccess {

        private List<MomentBean> moments;

        public OnGetFreshDataSuccess(List<MomentBean> moments) {
            this.moments = moments;
        }

        public List<MomentBean> getMoments() {
            return moments;
        }
    }

    public static class OnGetNewUserSuccess {

        private List<NewUserData> newUsers;

        public OnGetNewUserSuccess(List<NewUserData> newUsers) {
            this.newUsers = newUsers;
        }

        public List<NewUserData> getNewUsers() {
            return newUsers;
        }
    }

    /**
     * Carries one int; being a primitive it can never be null, and an instance built with 0 reads
     * back 0.
     */
    public static class OnGetSquareTopPrice {
        private int topPrice;

        public OnGetSquareTopPrice(int topPrice) {
            this.topPrice = topPrice;
        }

        public int getTopPrice() {
            return topPrice;
        }
    }

    /**
     * Empty failure marker paired with OnGetRecommendBannerSuccess.
     */
    public static class OnGetRecommendBannerFailed {

    }

    /**
     * Delivers RecommendBannerInfo items, a different banner type from the BannerInfo list in
     * OnMomentBannerSuccess and the single HallBannerInfo in OnGetBannerSuccess.
     */
    public static class OnGetRecommendBannerSuccess {

        private List<RecommendBannerInfo> banners;

        public OnGetRecommendBannerSuccess(List<RecommendBannerInfo> banners) {
            this.banners = banners;
        }

        public List<RecommendBannerInfo> getBanners() {
            return banners;
        }
    }

    /**
     * Empty marker; receiving it signals that a foot record was deleted, with no id attached.
     */
    public static class OnDeleteFootSuccess {

    }

    public static class OnMomentBannerFailed {

        private String message;

        public OnMomentBannerFailed(String message) {
            this.message = message;
        }

    }

    /**
     * Holds one primitive int copied at construction, so later changes to the sender's variable do
     * not affect the event.
     */
    public static class OnSquareTimeChange {

        private int time;

        public OnSquareTimeChange(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }
    }

    /**
     * Empty failure marker paired with OnGetHomeFootSuccess.
     */
    public static class OnGetHomeFootFailed {

    }

    /**
     * Delivers the foot room list, stored by reference without copying.
     */
    public static class OnGetHomeFootSuccess {

        private List<HallRoomBean> footRooms;

        public OnGetHomeFootSuccess(List<HallRoomBean> footRooms) {
            this.footRooms = footRooms;
        }

        public List<HallRoomBean> getFootRooms() {
            return footRooms;
        }
    }


    /**
     * Empty failure marker paired with OnGetHomeAttentionSuccess.
     */
    public static class OnGetHomeAttentionFailed {

    }

    /**
     * Delivers the attention room list, stored by reference without copying.
     */
    public static class OnGetHomeAttentionSuccess {

        private List<HallRoomBean> attentionRooms;


        public OnGetHomeAttentionSuccess(List<HallRoomBean> attentionRooms) {
            this.attentionRooms = attentionRooms;
        }

        public List<HallRoomBean> getAttentionRooms() {
            return attentionRooms;
        }
    }


    /**
     * Delivers the home recommendation list as HomeRecommendInfo items.
     */
    public static class OnGetHomeRecommendSuccess {

        private List<HomeRecommendInfo> recommends;

        public OnGetHomeRecommendSuccess(List<HomeRecommendInfo> recommends) {
            this.recommends = recommends;
        }

        public List<HomeRecommendInfo> getRecommends() {
            return recommends;
        }
    }


    /**
     * Wraps one whole LobbyChatInfo; OnShowHeadSuccess below carries only its nested SquareTopBean
     * part.
     */
    public static class OnLobbyChatInfoSuccess {

        private LobbyChatInfo chatInfo;

        public OnLobbyChatInfoSuccess(LobbyChatInfo chatInfo) {
            this.chatInfo = chatInfo;
        }

        public LobbyChatInfo getChatInfo() {
            return chatInfo;
        }
    }

    /**
     * Carries one HomeTalkInfo item for a danmaku display.
     */
    public static class OnShowDanmakuInfo {

        private HomeTalkInfo talkInfo;

        public OnShowDanmakuInfo(HomeTalkInfo talkInfo) {
            this.talkInfo = talkInfo;
        }

        public HomeTalkInfo getTalkInfo() {
            return talkInfo;
        }
    }

    /**
     * Carries LobbyChatInfo.SquareTopBean, the nested type of LobbyChatInfo, instead of the
     * enclosing object.
     */
    public static class OnShowHeadSuccess {

        private LobbyChatInfo.SquareTopBean squareTop;

        public OnShowHeadSuccess(LobbyChatInfo.SquareTopBean squareTop) {
            this.squareTop = squareTop;
        }

        public LobbyChatInfo.SquareTopBean getSquareTop() {
            return squareTop;
        }
    }


    /**
     * Empty failure marker paired with OnGetHomeTabInfoSuccess.
     */
    public static class OnGetHomeTabInfoFailed {

    }

    /**
     * Delivers home tabs as HomeTabInfo, distinct from the TabInfo list used by
     * OnMomentIndicatorSuccess.
     */
    public static class OnGetHomeTabInfoSuccess {

        private List<HomeTabInfo> tabs;

        public OnGetHomeTabInfoSuccess(List<HomeTabInfo> tabs) {
            this.tabs = tabs;
        }

        public List<HomeTabInfo> getTabs() {
            return tabs;
        }
    }

    /**
     * Empty failure marker paired with OnGetHomeActiveSuccess.
     */
    public static class OnGetHomeActiveFailed {

    }

    public static class OnGetHomeHotRoomFailed {

        private int code;

        public OnGetHomeHotRoomFailed(int code) {
            this.code = code;
        }

    }

    /**
     * Delivers AlertInfo items from the xchat_core find package for the home active result.
     */
    public static class OnGetHomeActiveSuccess {

        private List<AlertInfo> alerts;

        public OnGetHomeActiveSuccess(List<AlertInfo> alerts) {
            this.alerts = alerts;
        }

        public List<AlertInfo> getAlerts() {
            return alerts;
        }
    }

    /**
     * Pairs a room list with a separate total count; nothing here checks one against the other, so
     * a list of 20 rooms may arrive with a total of 57 and receivers must read both.
     */
    public static class OnGetHomeHotRoomSuccess {

        private List<HallRoomBean> rooms;
        private int total;

        public OnGetHomeHotRoomSuccess(List<HallRoomBean> rooms, int total) {
            this.rooms = rooms;
            this.total = total;
        }

        public List<HallRoomBean> getRooms() {
            return rooms;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * Carries one HallBannerInfo object, not a list.
     */
    public static class OnGetBannerSuccess {


        private HallBannerInfo banner;

        public OnGetBannerSuccess(HallBannerInfo banner) {
            this.banner = banner;
        }

        public HallBannerInfo getBanner() {
            return banner;
        }
    }

    public static class OnRequestMessageFailed {
        private String errorMessage;

        public OnRequestMessageFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

    }


    /**
     * Delivers the message list as MessageBean items, stored by reference.
     */
    public static class OnRequestMessageSuccess {
        private List<MessageBean> messages;

        public OnRequestMessageSuccess(List<MessageBean> messages) {
            this.messages = messages;
        }

        public List<MessageBean> getMessages() {
            return messages;
        }
    }


    public static class OnRequestMeMomentFailed {
        private String errorMessage;

        public OnRequestMeMomentFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

    }


    /**
     * Delivers the moments list as MomentBean items on success.
     */
    public static class OnRequestMeMomentSuccess {
        private List<MomentBean> moments;

        public OnRequestMeMomentSuccess(List<MomentBean> moments) {
            this.moments = moments;
        }

        public List<MomentBean> getMoments() {
            return moments;
        }
    }


    /**
     * Empty marker whose arrival alone signals that receiving should stop; OnStartReceiveEvent is
     * its opposite.
     */
    public static class OnStopReceiveEvent {

    }

    /**
     * Empty marker whose arrival alone signals that receiving should start.
     */
    public static class OnStartReceiveEvent {

    }

    /**
     * Failure for replying to a comment; the error text is read back through getErrorMessage.
     */
    public static class OnReplyCommentFailed {
        private String errorMessage;

        public OnReplyCommentFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * commentId and replyId are final, so they cannot change after construction; both are exposed
     * through getters.
     */
    public static class OnReplyCommentSuccess {
        private final int commentId;
        private final int replyId;
        private String content;

        public OnReplyCommentSuccess(int commentId, int replyId, String content) {
            this.commentId = commentId;
            this.replyId = replyId;
            this.content = content;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getReplyId() {
            return replyId;
        }
    }

    public static class OnRequestLocationFailed {
        private String errorMessage;

        public OnRequestLocationFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Identifies the deleted comment by its int id, so a receiver can remove that comment from its
     * list.
     */
    public static class OnDeleteCommentSuccess {
        private int commentId;

        public OnDeleteCommentSuccess(int commentId) {
            this.commentId = commentId;
        }

        public int getCommentId() {
            return commentId;
        }
    }

    /**
     * Failure for deleting a comment; the error text comes back unchanged through getErrorMessage.
     */
    public static class OnDeleteCommentFailed {
        private String errorMessage;

        public OnDeleteCommentFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Both fields are final; likeCount is passed separately from the comment, so the event does
     * not sync it into the CommentBean.
     */
    public static class OnAddOrRemoveCommentLikeSuccess {
        private final CommentBean comment;
        private final int likeCount;

        public OnAddOrRemoveCommentLikeSuccess(CommentBean comment, int likeCount) {
            this.comment = comment;
            this.likeCount = likeCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public CommentBean getComment() {
            return comment;
        }
    }

    /**
     * Failure for adding or removing a comment like; the text is readable through getErrorMessage.
     */
    public static class OnAddOrRemoveCommentLikeFailed {

        private String errorMessage;

        public OnAddOrRemoveCommentLikeFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Failure for submitting a comment, carrying only the error text.
     */
    public static class OnSubmitCommentFailed {
        private String errorMessage;

        public OnSubmitCommentFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnSubmitCommentSuccess {

        private int commentId;
        private String content;

        public OnSubmitCommentSuccess(int commentId, String content) {
            this.commentId = commentId;
            this.content = content;
        }
    }

    /**
     * Failure for loading a comment list, carrying only the error text.
     */
    public static class OnRequestCommentListFailed {

        private String errorMessage;

        public OnRequestCommentListFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

    }

    /**
     * Delivers the loaded comments as CommentBean items.
     */
    public static class OnRequestCommentListSuccess {
        private List<CommentBean> comments;

        public OnRequestCommentListSuccess(List<CommentBean> comments) {
            this.comments = comments;
        }

        public List<CommentBean> getComments() {
            return comments;
        }
    }

    /**
     * Uses a String moment id, while OnMomentDeleteSuccess and OnMomentDeleteFailed use int ids,
     * so code matching these events must convert between the two forms.
     */
    public static class OnMomentDeleted {
        private String momentId;

        public OnMomentDeleted(String momentId) {
            this.momentId = momentId;
        }

        public String getMomentId() {
            return momentId;
        }
    }

    /**
     * Failure for loading one moment's detail, carrying only the error text.
     */
    public static class OnMomentDetailFailed {

        private String errorMessage;

        public OnMomentDetailFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Delivers the detail of a single moment as one MomentBean.
     */
    public static class OnMomentDetailSuccess {
        private MomentBean moment;

        public OnMomentDetailSuccess(MomentBean moment) {
            this.moment = moment;
        }

        public MomentBean getMoment() {
            return moment;
        }
    }

    /**
     * Failure for deleting a moment; the int momentId getter lets a receiver tell which delete
     * failed.
     */
    public static class OnMomentDeleteFailed {

        private int momentId;
        private String errorMessage;

        public OnMomentDeleteFailed(int momentId, String errorMessage) {
            this.momentId = momentId;
            this.errorMessage = errorMessage;
        }

        public int getMomentId() {
            return momentId;
        }

    }

    /**
     * Carries the deleted moment's id together with a list position and a count, all supplied by
     * the sender; position is final while the other two are not.
     */
    public static class OnMomentDeleteSuccess {
        private int momentId;
        private final int position;
        private int count;

        public OnMomentDeleteSuccess(int momentId, int position, int count) {
            this.momentId = momentId;
            this.position = position;
            this.count = count;
        }

        public int getMomentId() {
            return momentId;
        }

        public int getPosition() {
            return position;
        }

        public int getCount() {
            return count;
        }
    }

    public static class OnAddOrRemoveMomentLikeFailed {
        private int momentId;
        private String errorMessage;

        public OnAddOrRemoveMomentLikeFailed(int momentId, String errorMessage) {
            this.momentId = momentId;
            this.errorMessage = errorMessage;
        }

    }

    /**
     * Carries the list position, the moment and the new like count as three separate values;
     * nothing here keeps likeCount in step with the MomentBean.
     */
    public static class OnAddOrRemoveMomentLikeSuccess {
        private int position;
        private MomentBean moment;
        private int likeCount;

        public OnAddOrRemoveMomentLikeSuccess(int position, MomentBean moment, int likeCount) {
            this.position = position;
            this.moment = moment;
            this.likeCount = likeCount;
        }

        public int getPosition() {
            return position;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public MomentBean getMoment() {
            return moment;
        }
    }

    public static class OnTopicDetailMomentFailed {

        private String errorMessage;

        public OnTopicDetailMomentFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

    }

    /**
     * Delivers the moments belonging to a topic detail view.
     */
    public static class OnTopicDetailMomentSuccess {
        private List<MomentBean> moments;

        public OnTopicDetailMomentSuccess(List<MomentBean> moments) {
            this.moments = moments;
        }

        public List<MomentBean> getMoments() {
            return moments;
        }
    }

    /**
     * Failure for loading a topic's detail, carrying only the error text.
     */
    public static class OnTopicDetailFailed {

        private String errorMessage;

        public OnTopicDetailFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Delivers one TopicBean for a topic detail view.
     */
    public static class OnTopicDetailSuccess {
        private TopicBean topic;

        public OnTopicDetailSuccess(TopicBean topic) {
            this.topic = topic;
        }

        public TopicBean getTopic() {
            return topic;
        }
    }


    /**
     * Stores the topic id as a long, unlike the int ids used for comments and moments elsewhere in
     * this class.
     */
    public static class OnTopicPartakeSuccess {
        private long topicId;

        public OnTopicPartakeSuccess(long topicId) {
            this.topicId = topicId;
        }

        public long getTopicId() {
            return topicId;
        }
    }

    /**
     * Failure for taking part in a topic, carrying only the error text.
     */
    public static class OnTopicPartakeFailed {

        private String errorMessage;

        public OnTopicPartakeFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnAddFollowFailed {

        private int userId;
        private String errorMessage;

        public OnAddFollowFailed(int userId, String errorMessage) {
            this.userId = userId;
            this.errorMessage = errorMessage;
        }

    }

    /**
     * Same shape as OnRemoveFollowSuccess, with a position, a moment and a count; only the class
     * name says whether the follow was added or removed. Only the moment is final.
     */
    public static class OnAddFollowSuccess {
        private int position;
        private final MomentBean moment;
        private int count;

        public OnAddFollowSuccess(int position, MomentBean moment, int count) {
            this.position = position;
            this.moment = moment;
            this.count = count;
        }

        public int getPosition() {
            return position;
        }

        public int getCount() {
            return count;
        }

        public MomentBean getMoment() {
            return moment;
        }
    }

    public static class OnRemoveFollowFailed {
        private int userId;
        private String errorMessage;

        public OnRemoveFollowFailed(int userId, String errorMessage) {
            this.userId = userId;
            this.errorMessage = errorMessage;
        }


    }

    /**
     * Mirror of OnAddFollowSuccess for removing a follow; it carries the same three values, none
     * of them final.
     */
    public static class OnRemoveFollowSuccess {
        private int position;
        private MomentBean moment;
        private int count;

        public OnRemoveFollowSuccess(int position, MomentBean moment, int count) {
            this.position = position;
            this.moment = moment;
            this.count = count;
        }

        public int getPosition() {
            return position;
        }

        public int getCount() {
            return count;
        }

        public MomentBean getMoment() {
            return moment;
        }
    }

    /**
     * Carries the AudioBean chosen by the user.
     */
    public static class OnChooseAudioResult {
        private AudioBean audio;

        public OnChooseAudioResult(AudioBean audio) {
            this.audio = audio;
        }

        public AudioBean getAudio() {
            return audio;
        }
    }

    /**
     * Failure for uploading audio; the text is readable through getErrorMessage.
     */
    public static class OnUploadAudioFailed {

        private String errorMessage;

        public OnUploadAudioFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Empty failure marker set against OnMomentSuccess, which carries a count and a moment list.
     */
    public static class OnMomentFailed {

    }

    /**
     * The audio, video and photo upload events share one shape, a single url String; the class
     * alone says which kind of file was uploaded.
     */
    public static class OnUploadAudioSuccess {

        private String url;

        public OnUploadAudioSuccess(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Video upload success; the url is stored exactly as passed.
     */
    public static class OnUploadVideoSuccess {

        private String url;

        public OnUploadVideoSuccess(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Photo upload success; the url is stored exactly as passed.
     */
    public static class OnUploadPhotoSuccess {

        private String url;

        public OnUploadPhotoSuccess(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class OnUploadFileSuccess {

        private String url;

        public OnUploadFileSuccess(String url) {
            this.url = url;
        }
    }


    /**
     * Failure for a list request carrying an int code and a message; the code is exposed through
     * getErrorCode.
     */
    public static class OnRequestListFailed {
        private int errorCode;
        private String errorMessage;

        public OnRequestListFailed(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }


    /**
     * Delivers the available publish scopes as ScopeBean items.
     */
    public static class OnPublishScopeSuccess {
        private List<ScopeBean> scopes;

        public OnPublishScopeSuccess(List<ScopeBean> scopes) {
            this.scopes = scopes;
        }

        public List<ScopeBean> getScopes() {
            return scopes;
        }
    }

    /**
     * Failure for publishing a moment, carrying only the error text.
     */
    public static class OnPublishMomentFailed {
        private String errorMessage;

        public OnPublishMomentFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public static class OnPublishMomentSuccess {
        private String momentId;

        public OnPublishMomentSuccess(String momentId) {
            this.momentId = momentId;
        }

    }

    /**
     * Carries the single ScopeBean the user picked from the list delivered by
     * OnPublishScopeSuccess.
     */
    public static class OnChooseScopeResult {

        private ScopeBean scope;

        public OnChooseScopeResult(ScopeBean scope) {
            this.scope = scope;
        }

        public ScopeBean getScope() {
            return scope;
        }
    }

    /**
     * Carries the single TopicBean the user picked.
     */
    public static class OnChooseTopicResult {

        private TopicBean topic;

        public OnChooseTopicResult(TopicBean topic) {
            this.topic = topic;
        }

        public TopicBean getTopic() {
            return topic;
        }
    }

    /**
     * Success counterpart of OnRequestLocationFailed; the location is a plain String exactly as
     * passed.
     */
    public static class OnRequestLocationSuccess {

        private String location;

        public OnRequestLocationSuccess(String location) {
            this.location = location;
        }

        public String getLocation() {
            return location;
        }
    }


    /**
     * count is passed independently of moments, so its value need not equal moments.size();
     * receivers should read each value from its own getter.
     */
    public static class OnMomentSuccess {


        private int count;
        private List<MomentBean> moments;

        public OnMomentSuccess(int count, List<MomentBean> moments) {
            this.count = count;
            this.moments = moments;
        }

        public int getCount() {
            return count;
        }

        public List<MomentBean> getMoments() {
            return moments;
        }
    }

    /**
     * Failure for loading the topic list, carrying only the error text.
     */
    public static class OnTopicListFailed {

        private String errorMessage;

        public OnTopicListFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /**
     * Delivers a List<TopicBean>, the same payload type as OnHotTopicSuccess, so only the event
     * class separates the full topic list from hot topics.
     */
    public static class OnTopicListSuccess {

        private List<TopicBean> topics;

        public OnTopicListSuccess(List<TopicBean> topics) {
            this.topics = topics;
        }

        public List<TopicBean> getTopics() {
            return topics;
        }
    }

    public static class OnHotTopicFailed {

        private String errorMessage;

        public OnHotTopicFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }

    }

    /**
     * Delivers hot topics as TopicBean items, stored by reference.
     */
    public static class OnHotTopicSuccess {
        private List<TopicBean> topics;

        public OnHotTopicSuccess(List<TopicBean> topics) {
            this.topics = topics;
        }

        public List<TopicBean> getTopics() {
            return topics;
        }
    }

    /**
     * Delivers BannerInfo items from the xchat_core home package, a different type from the
     * RecommendBannerInfo list above.
     */
    public static class OnMomentBannerSuccess {

        private List<BannerInfo> banners;

        public OnMomentBannerSuccess(List<BannerInfo> banners) {
            this.banners = banners;
        }

        public List<BannerInfo> getBanners() {
            return banners;
        }
    }


    /**
     * Delivers TabInfo items from the xchat_core home package, distinct from the HomeTabInfo list
     * carried by OnGetHomeTabInfoSuccess.
     */
    public static class OnMomentIndicatorSuccess {


        private List<TabInfo> tabs;

        public OnMomentIndicatorSuccess(List<TabInfo> tabs) {
            this.tabs = tabs;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }
    }

    /**
     * Wraps one BroadcastHis object, handed back unchanged through getBroadcast.
     */
    public static class OnBroadcastHisMsg {
        private BroadcastHis broadcast;

        public OnBroadcastHisMsg(BroadcastHis broadcast) {
            this.broadcast = broadcast;
        }

        public BroadcastHis getBroadcast() {
            return broadcast;
        }
    }
}
