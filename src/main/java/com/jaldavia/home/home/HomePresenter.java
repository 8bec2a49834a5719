/*
 * Bridges the home view and the core services. The two request methods call the home and room
 * services through CoreManager. Four main-thread EventBus subscribers pass banner clicks, scroll
 * changes and banner load results to the view. Each subscriber returns early when no view is
 * attached, so events that arrive then are dropped.
 */
package com.jaldavia.home.home;

import com.jaldavia.home.HomeAction;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter extends BasePresenter<IHomeView> {

    public void requestRecommendBanner() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestRecommendBanner();
    }

    public void requestRoomInfo(){
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().requestRoomInfo();
    }
    /**
     * 点击事项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerClicked(CommonAction.OnBannerClicked toggleEvent) {
        if (getView() == null) {
            return;
        }
        // The event's banner id is passed as the skip type that HomeFragment.onBannerSkip switches
        // on.
        getView().onBannerSkip(toggleEvent.getBannerId(), toggleEvent.getBannerUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollChange(HomeAction.OnScrollChange event) {
        if (getView() == null) {
            return;
        }
        getView().onScrollChanged(event.getScrollY());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecommendBannerSuccess(HomeEvent.OnGetRecommendBannerSuccess event) {
        if (getView() == null) {
            return;
        }
        // A success event with an empty list still ends with the banner hidden, through
        // showRecommendBanners.
        getView().showRecommendBanners(event.getBanners());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecommendBannerFailed(HomeEvent.OnGetRecommendBannerFailed event) {
        if (getView() == null) {
            return;
        }
        getView().hideRecommendBanner();
    }
}
