/*
 * Feeds the moments home screen with banners, tabs and hot topics. The request methods ask the
 * home service managers to start loading and return nothing. The view is updated later, on the
 * main thread, by the EventBus subscribers. Each subscriber drops its event when no view is
 * attached.
 */
package com.jaldavia.home.moment;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsPresenter extends BasePresenter<IMomentsView> {

    /**
     * Runs on the main thread because it touches the view. The null check skips events that arrive
     * after the view has been detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentBannerSuccess(HomeEvent.OnMomentBannerSuccess event) {
        if (getView() == null) {
            return;
        }
        L.warn("banner ->" + event.getBanners());
        getView().showBanners(event.getBanners());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentIndicatorSuccess(HomeEvent.OnMomentIndicatorSuccess event) {
        if (getView() == null) {
            return;
        }
        L.warn("indicator ->" + event.getTabs());
        getView().showTabs(event.getTabs());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentHotTopicSuccess(HomeEvent.OnHotTopicSuccess event) {
        if (getView() == null) {
            return;
        }
        L.warn("topic ->" + event.getTopics());
        getView().showTopics(event.getTopics());
    }

    /**
     * Only logs the message; the view is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonMessage(BellsCommonEvent.CommonMessage event) {
        if (getView() == null) {
            return;
        }
        L.warn("error ->" + event.getMessage());
    }

    public void requestBanner() {
        CoreManager.getCore(IHomeService.class).getMomentMgr().requestBanner();
    }

    /**
     * Passes the fixed arguments 1 and 5 to the topic manager.
     */
    public void requestHotTopic() {
        CoreManager.getCore(IHomeService.class).getTopicMgr().requestHotTopic(1, 5);
    }

    public void requestIndicator() {
        CoreManager.getCore(IHomeService.class).getMomentMgr().requestIndicator();
    }
}
