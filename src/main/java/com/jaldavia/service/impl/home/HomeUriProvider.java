/*
 * Builds the server endpoints for the home and moment features by appending a fixed path to
 * UriProvider.JAVA_WEB_URL. Every getter reads the base through getWebBaseUrl on each call, so all
 * URLs share one host prefix. The paths fall under /dynamic/circle, /dynamic/topic or /home.
 */
package com.jaldavia.service.impl.home;

import com.pelridor.xchat_core.UriProvider;

public class HomeUriProvider extends UriProvider {

    /**
     * The single place the base is read; because every path starts with '/', a base ending in '/'
     * would produce a double slash, and a null base makes concat throw NullPointerException.
     */
    private static String getWebBaseUrl() {
        return UriProvider.JAVA_WEB_URL;
    }
    /**发布动态*/
    public static String getReleaseDynamicsUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/releaseDynamics");
    }
    /**获取动态列表*/
    public static String getCircleListUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/list");
    }
    /**获取话题列表*/
    public static String getTopicListUrl() {
        return getWebBaseUrl().concat("/dynamic/topic/getTopics");
    }
    /**获取话题详情 */
    public static String getTopicDetailUrl() {
        return getWebBaseUrl().concat("/dynamic/topic/getTopicDetail");
    }
    /** PK */
    public static String getTopicPartakeUrl() {
        return getWebBaseUrl().concat("/dynamic/topic/supportPk");
    }
    /**话题详情 */
    public static String getTopicMomentListUrl() {
        return getWebBaseUrl().concat("/dynamic/topic/topicDetail");
    }
    /**点赞*/
    public static String getPraiseOrCancelDynamicUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/praiseOrCancelDynamic");
    }
    /**删除动态*/
    public static String getRemoveDynamicUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/removeDynamicCircle");
    }
    /**获取动态详情*/
    public static String getDynamicInfoUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/getDynamicInfo");
    }
    /**获取动态评论*/
    public static String getCommentListUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/getDynamicComments");
    }
    /**获取动态子评论*/
    public static String getCommentReplyListUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/getChildComments");
    }
    /**发布动态评论*/
    public static String getSubmitCommentUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/reviewDynamics");
    }
    /**评论评论*/
    public static String getReplyCommentUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/reviewComment");
    }
    /**点赞*/
    public static String getCommentLikeUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/praiseOrCancel");
    }
    /**删除评论*/
    public static String getDeleteCommentUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/removeComment");
    }
    /** 获取地址 */
    public static String getIpLocationUrl() {
        return getWebBaseUrl().concat("/dynamic/topic/getIpLocation");
    }
    /**按用户获取动态 */
    public static String getDynamicByUidUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/getDynamicByUid");
    }
    /**分页查询消息记录*/
    public static String getMessageRecordUrl() {
        return getWebBaseUrl().concat("/dynamic/circle/listMessageRecord");
    }
    /** 查询广场页banner */
    public static String getCircleIndexBannerUrl() {
        return getWebBaseUrl().concat("/home/getCircleIndexTopBanner");
    }

}
