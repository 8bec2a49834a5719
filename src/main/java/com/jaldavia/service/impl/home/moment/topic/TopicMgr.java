/*
 * Wraps the topic endpoints: the hot and full topic lists, support for a topic, a topic's details
 * and the moments under a topic. Each method adds the signed-in user's uid and ticket to the
 * common parameters, sends a GET or POST through RetrofitManager, and reports only through
 * HomeEvent objects posted with CoreUtils.send. Nothing is returned or cached, so screens must
 * listen for the paired success and failure events of each call.
 */
package com.jaldavia.service.impl.home.moment.topic;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.TopicBean;
import com.jaldavia.service.api.home.moment.topic.ITopicMgr;
import com.jaldavia.service.impl.home.HomeUriProvider;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

public class TopicMgr implements ITopicMgr {
    /**
     * This is an instance field, unlike a static constant, and its value is the simple class name
     * "TopicMgr".
     */
    private final String TAG = TopicMgr.class.getSimpleName();

    /**
     * Requests a page of hot topics. currPage 1 and pageSize 10 are sent as "1" and "10".
     */
    @Override
    public void requestHotTopic(final int currPage, final int pageSize) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);

        RetrofitManager.getInstance()
                .doGetRequest(HomeUriProvider.getTopicListUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<List<TopicBean>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        // A transport error forwards the exception message, and a server rejection
                        // forwards its error message, both through the same failure event.
                        CoreUtils.send(new HomeEvent.OnHotTopicFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<List<TopicBean>> result) {
                        if (result.isSuccess()) {
                            CoreUtils.send(new HomeEvent.OnHotTopicSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnHotTopicFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * Requests a page of topics and answers with the TopicList events, letting a screen hold both
     * this list and the hot list without mixing their results.
     */
    @Override
    public void requestTopicList(final int currPage, final int pageSize) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);

        RetrofitManager.getInstance()
                .doGetRequest(HomeUriProvider.getTopicListUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<List<TopicBean>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        CoreUtils.send(new HomeEvent.OnTopicListFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<List<TopicBean>> result) {
                        if (result.isSuccess()) {
                            CoreUtils.send(new HomeEvent.OnTopicListSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnTopicListFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * The ticket and uid are looked up on each call, so no identity is cached in this class.
     */
    private String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    private long getUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * Despite its parameter names, currOrderNo is sent as "topicId" and orderStr as "supportType".
     * For example, (42, 1) posts topicId "42" and supportType "1".
     */
    @Override
    public void requestSupport(final int currOrderNo, final int orderStr) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("topicId", "" + currOrderNo);
        params.put("supportType", "" + orderStr);

        RetrofitManager.getInstance()
                .doPostRequest(HomeUriProvider.getTopicPartakeUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        CoreUtils.send(new HomeEvent.OnTopicPartakeFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult result) {
                        if (result.isSuccess()) {
                            // The success event carries only the topic id captured from the call,
                            // and any data in the server reply is ignored.
                            CoreUtils.send(new HomeEvent.OnTopicPartakeSuccess(currOrderNo));
                        } else {
                            CoreUtils.send(new HomeEvent.OnTopicPartakeFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * Requests a single topic. The long topicId is sent whole as a decimal string, and success
     * posts one TopicBean rather than a list.
     */
    @Override
    public void requestTopicDetail(long topicId) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("topicId", "" + topicId);

        RetrofitManager.getInstance()
                .doGetRequest(HomeUriProvider.getTopicDetailUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<TopicBean>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        CoreUtils.send(new HomeEvent.OnTopicDetailFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<TopicBean> result) {
                        if (result.isSuccess()) {
                            CoreUtils.send(new HomeEvent.OnTopicDetailSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnTopicDetailFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * The page number goes under "pageNum", not the "currPage" key used by the other list calls.
     * For example, topic 7, type 0, page 3 and size 20 send "7", "0", "3" and "20".
     */
    @Override
    public void requestTopicMomentList(int topicId, int type, int current_page, int pageSize) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("topicId", "" + topicId);
        params.put("type", "" + type);
        params.put("pageNum", "" + current_page);
        params.put("pageSize", "" + pageSize);

        RetrofitManager.getInstance()
                .doGetRequest(HomeUriProvider.getTopicMomentListUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<List<MomentBean>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        // These events are named for the topic detail screen, and both failure
                        // paths share one event type.
                        CoreUtils.send(new HomeEvent.OnTopicDetailMomentFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<List<MomentBean>> result) {
                        if (result.isSuccess()) {
                            CoreUtils.send(new HomeEvent.OnTopicDetailMomentSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnTopicDetailMomentFailed(result.getErrorMessage()));
                        }
                    }
                });
    }
}
