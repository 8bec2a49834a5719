/*
 * Sends vote and topic-detail requests through the home service's topic manager and reacts to the
 * HomeEvent results on the main thread. A successful vote shows a toast and at once re-requests
 * the topic's detail. The detail success event then hands the topic to the header view. A failure
 * of either request only toasts the event's error message.
 */
package com.jaldavia.home.moment.topic.detail.head;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailHeadPresenter extends BasePresenter<ITopicDetailHeadView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicPartakeSuccess(HomeEvent.OnTopicPartakeSuccess event) {
        toast("投票成功");
        // Refetching after a vote lets the header re-render from the server's current ticket
        // counts and pkFlag.
        requestTopicDetail(event.getTopicId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicPartakeFailed(HomeEvent.OnTopicPartakeFailed event) {
        toast(event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDetailSuccess(HomeEvent.OnTopicDetailSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showTopic(event.getTopic());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDetailFailed(HomeEvent.OnTopicDetailFailed event) {
        toast(event.getErrorMessage());
    }

    /**
     * option is 1 for the red side and 2 for the blue side, as sent by the header's click
     * handlers.
     */
    public void requestSupport(int topicId, int option) {
        CoreManager.getCore(IHomeService.class)
                .getTopicMgr()
                .requestSupport(
                        topicId,
                        option
                );
    }

    /**
     * Takes a long, so the callers' int ids widen without a cast.
     */
    public void requestTopicDetail(long topicId) {
        CoreManager.getCore(IHomeService.class)
                .getTopicMgr()
                .requestTopicDetail(topicId);
    }
}
