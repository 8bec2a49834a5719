/*
 * Sends the moment requests of the home feature and reports every outcome as a HomeEvent through
 * CoreUtils.send instead of returning values. Each network method builds the common parameters
 * from CommonParamUtil and adds the current uid, and usually the ticket, read fresh from
 * IAuthCore. It then calls RetrofitManager with a callback that casts the result to a
 * ServiceResult and posts a success or failure event. requestIndicator and requestScopeList make
 * no request and post fixed lists at once. Identifying arguments such as type, momentId or
 * position are carried unchanged into the events so listeners can match them.
 */
package com.jaldavia.service.impl.home.moment;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.MessageBean;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.MomentForm;
import com.jaldavia.service.api.home.bean.ScopeBean;
import com.jaldavia.service.api.home.moment.IMomentMgr;
import com.jaldavia.service.impl.home.HomeUriProvider;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MomentMgr implements IMomentMgr {

    /**
     * Log tag used only by the banner, publish and feed-list error handlers; the other onError
     * handlers post events without logging.
     */
    private String tag = MomentMgr.class.getSimpleName();

    /**
     * Both helpers query IAuthCore on every call, so a login change between requests is picked up
     * by the next request.
     */
    private String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    private long getCurrentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * The banner fetch sends uid but no ticket. Network errors carry the exception message and
     * server rejections carry getErrorMessage; both are posted as OnMomentBannerFailed.
     */
    @Override
    public void requestBanner() {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("uid", "" + getCurrentUid());
        RetrofitManager.getInstance().doPost(HomeUriProvider.getCircleIndexBannerUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                // The unchecked cast assumes RetrofitManager delivers a ServiceResult; the
                // List<BannerInfo> element type is not checked at runtime, so a wrong payload
                // surfaces only when a listener reads the list.
                handleResponse((ServiceResult<List<BannerInfo>>)response);
            }

            @Override
            public void onError(Exception e) {
                L.error(tag, "onError: ", e);
                CoreUtils.send(new HomeEvent.OnMomentBannerFailed(e.getMessage()));
            }

            public void handleResponse(ServiceResult<List<BannerInfo>> serviceResult) {
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnMomentBannerSuccess(serviceResult.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnMomentBannerFailed(serviceResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Posts the three feed tabs synchronously with no network call: ids 1, 2 and 3, labelled
     * recommended, latest and following.
     */
    @Override
    public void requestIndicator() {
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, "推荐"));
        tabInfoList.add(new TabInfo(2, "最新"));
        tabInfoList.add(new TabInfo(3, "关注"));
        CoreUtils.send(new HomeEvent.OnMomentIndicatorSuccess(tabInfoList));
    }

    /**
     * Numeric form fields are turned into strings with "" + value before going into the map, while
     * content, dynamicAttachment and location go in exactly as returned. Both failure paths post
     * the fixed text 发布失败 (publish failed), so the server's own error text is dropped. Success
     * passes getMessage() rather than any data.
     */
    @Override
    public void publish(MomentForm form) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("uid", "" + getCurrentUid());
        map.put("ticket", getTicket());
        map.put("content", form.getContent());
        map.put("attachmentType", "" + form.getAttachmentType());
        map.put("dynamicAttachment", form.getDynamicAttachment());
        map.put("attachmentOnTime", "" + form.getAttachmentOnTime());
        map.put("forwardId", "" + form.getForwardId());
        map.put("isForward", "" + form.getIsForward());
        map.put("location", form.getLocation());
        map.put("seeType", "" + form.getSeeType());
        map.put("topicId", "" + form.getTopicId());

        RetrofitManager.getInstance().doPost(HomeUriProvider.getReleaseDynamicsUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult)response);
            }

            @Override
            public void onError(Exception e) {
                L.error(tag, "onError: ", e);
                CoreUtils.send(new HomeEvent.OnPublishMomentFailed("发布失败"));
            }

            public void handleResponse(ServiceResult serviceResult) {
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnPublishMomentSuccess(serviceResult.getMessage()));
                } else {
                    CoreUtils.send(new HomeEvent.OnPublishMomentFailed("发布失败"));
                }
            }
        });
    }

    /**
     * Offers two visibility choices: id 1 (public, visible to all) and id 3 (private, visible only
     * to self). Id 2 is not offered, and only the public entry is built with true.
     */
    @Override
    public void requestScopeList() {
        List<ScopeBean> scopeBeans = new ArrayList<>();
        scopeBeans.add(new ScopeBean(1, "公开", "所有人可见", true));
        scopeBeans.add(new ScopeBean(3, "私密", "仅自己可见", false));
        CoreUtils.send(new HomeEvent.OnPublishScopeSuccess(scopeBeans));
    }

    /**
     * Fetches one feed page by tab type over GET. The type is echoed in both OnMomentSuccess and
     * OnRequestListFailed so a listener holding several tabs can tell which one answered; for
     * example, a failure for type 3 carries 3.
     */
    @Override
    public void requestMomentList(int type, int pageNum, int pageSize) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("uid", "" + getCurrentUid());
        map.put("ticket", getTicket());
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("type", "" + type);
        RetrofitManager.getInstance().doGet(HomeUriProvider.getCircleListUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult<List<MomentBean>>)response);
            }

            @Override
            public void onError(Exception e) {
                L.error(tag, "onError: ", e);
                CoreUtils.send(new HomeEvent.OnRequestListFailed(type, e.getMessage()));
            }

            public void handleResponse(ServiceResult<List<MomentBean>> serviceResult) {
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnMomentSuccess(type, serviceResult.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnRequestListFailed(type, serviceResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * IP-based location lookup over GET; unlike the feed list, its error path is not logged.
     */
    @Override
    public void requestLocation() {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        map.put("uid", "" + getCurrentUid());
        RetrofitManager.getInstance().doGet(HomeUriProvider.getIpLocationUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult<String>)response);
            }
            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnRequestLocationFailed(e.getMessage()));
            }

            public void handleResponse(ServiceResult<String> serviceResult) {
                // A null result returns here without posting any event, so a listener waiting on
                // this request receives neither success nor failure.
                if (serviceResult == null) {
                    return;
                }
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnRequestLocationSuccess(serviceResult.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnRequestLocationFailed(serviceResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Uses the shared praise endpoint with type 1; removeFollow sends the same request with type
     * 2. The followed account is taken from momentBean.getUid() as likedUid, while userId is only
     * passed into the events.
     */
    @Override
    public void addFollow(int userId, MomentBean momentBean, int position) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        map.put("uid", "" + getCurrentUid());
        map.put("type", String.valueOf(1));
        map.put("likedUid", "" + momentBean.getUid());
        RetrofitManager.getInstance().doPost(UriProvider.praise(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnAddFollowFailed(userId, e.getMessage()));
            }

            public void handleResponse(ServiceResult serviceResult) {
                if (serviceResult.isSuccess()) {
                    // momentBean and position are handed back unchanged so the listener can update
                    // the exact row that triggered the follow.
                    CoreUtils.send(new HomeEvent.OnAddFollowSuccess(userId, momentBean, position));
                } else {
                    CoreUtils.send(new HomeEvent.OnAddFollowFailed(userId, serviceResult.getErrorMessage()));
                }
            }
        });
    }

    @Override
    public void removeFollow(int userId, MomentBean momentBean, int position) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        map.put("uid", "" + getCurrentUid());
        map.put("type", String.valueOf(2));
        map.put("likedUid", "" + momentBean.getUid());
        RetrofitManager.getInstance().doPost(UriProvider.praise(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnRemoveFollowFailed(userId, e.getMessage()));
            }

            public void handleResponse(ServiceResult serviceResult) {
                if (serviceResult == null) {
                    return;
                }
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnRemoveFollowSuccess(userId, momentBean, position));
                } else {
                    CoreUtils.send(new HomeEvent.OnRemoveFollowFailed(userId, serviceResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * No add or remove flag is sent, only dynamicId, so the same call serves both directions. The
     * request takes the id from momentBean.getDynamicId(), and momentId only labels the resulting
     * events.
     */
    @Override
    public void addOrRemoveMomentLike(int momentId, MomentBean momentBean, int position) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        map.put("uid", "" + getCurrentUid());
        map.put("dynamicId", "" + momentBean.getDynamicId());
        RetrofitManager.getInstance().doPost(HomeUriProvider.getPraiseOrCancelDynamicUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnAddOrRemoveMomentLikeFailed(momentId, e.getMessage()));
            }

            public void handleResponse(ServiceResult serviceResult) {
                if (serviceResult == null) {
                    return;
                }
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnAddOrRemoveMomentLikeSuccess(momentId, momentBean, position));
                } else {
                    CoreUtils.send(new HomeEvent.OnAddOrRemoveMomentLikeFailed(momentId, serviceResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Shorthand that passes -1 as momentId, so the delete events it produces carry -1 rather than
     * a real id.
     */
    @Override
    public void deleteMoment(int dynamicId, int position) {
        deleteMoment(-1, dynamicId, position);
    }

    /**
     * Only dynamicId reaches the server. Success reports momentId, position and dynamicId, while
     * both failure paths use the fixed text 删除失败 (delete failed) and lose the server message.
     */
    @Override
    public void deleteMoment(int momentId, int dynamicId, int position) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        map.put("uid", "" + getCurrentUid());
        map.put("dynamicId", "" + dynamicId);
        RetrofitManager.getInstance().doPost(HomeUriProvider.getRemoveDynamicUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnMomentDeleteFailed(momentId, "删除失败"));
            }

            public void handleResponse(ServiceResult serviceResult) {
                if (serviceResult == null) {
                    return;
                }
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnMomentDeleteSuccess(momentId, position, dynamicId));
                } else {
                    CoreUtils.send(new HomeEvent.OnMomentDeleteFailed(momentId, "删除失败"));
                }
            }
        });
    }

    @Override
    public void requestMomentDetail(int dynamicId) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        map.put("uid", "" + getCurrentUid());
        map.put("dynamicId", "" + dynamicId);
        RetrofitManager.getInstance().doGet(HomeUriProvider.getDynamicInfoUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult<MomentBean>) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnMomentDetailFailed(e.getMessage()));
            }

            public void handleResponse(ServiceResult<MomentBean> serviceResult) {
                if (serviceResult == null) {
                    return;
                }
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnMomentDetailSuccess(serviceResult.getData()));
                } else {
                    // A failed result with no data is treated as a deleted moment rather than a
                    // plain failure. For example, success false with data null posts
                    // OnMomentDeleted, while success false with a MomentBean present posts
                    // OnMomentDetailFailed.
                    if (serviceResult.getData() == null) {
                        CoreUtils.send(new HomeEvent.OnMomentDeleted(serviceResult.getErrorMessage()));
                    } else {
                        CoreUtils.send(new HomeEvent.OnMomentDetailFailed(serviceResult.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * Lists one user's moments. The long first parameter is what separates this from the feed
     * overload: requestMomentList(5, 1, 20) with an int literal binds to the int version and hits
     * the feed endpoint, while 5L lands here. Paging here uses currPage instead of pageNum.
     */
    @Override
    public void requestMomentList(long queryUid, int currPage, int pageSize) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        // Same lookup as getCurrentUid.
        map.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        map.put("currPage", "" + currPage);
        map.put("pageSize", "" + pageSize);
        // queryUid selects whose moments are listed, while uid still identifies the signed-in user
        // making the request.
        map.put("queryUid", "" + queryUid);
        RetrofitManager.getInstance().doGet(HomeUriProvider.getDynamicByUidUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult<List<MomentBean>>) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnRequestMeMomentFailed(e.getMessage()));
            }

            public void handleResponse(ServiceResult<List<MomentBean>> serviceResult) {
                // As in the other guarded handlers, a null result posts no event at all.
                if (serviceResult == null) {
                    return;
                }
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnRequestMeMomentSuccess(serviceResult.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnRequestMeMomentFailed(serviceResult.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Paged message-record query sent as POST with pageNum and pageSize; outcomes arrive as
     * OnRequestMessageSuccess or OnRequestMessageFailed.
     */
    @Override
    public void requestMessageList(int pageNum, int pageSize) {
        Map map = CommonParamUtil.getDefaultParam();
        map.put("ticket", getTicket());
        map.put("uid", "" + getCurrentUid());
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        RetrofitManager.getInstance().doPost(HomeUriProvider.getMessageRecordUrl(), map, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ServiceResult<List<MessageBean>>) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnRequestMessageFailed(e.getMessage()));

            }

            public void handleResponse(ServiceResult<List<MessageBean>> serviceResult) {
                if (serviceResult == null) {
                    return;
                }
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnRequestMessageSuccess(serviceResult.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnRequestMessageFailed(serviceResult.getErrorMessage()));

                }
            }
        });
    }
}
