/*
 * Fetches hall header data for the view: requestBanner asks the home manager for banners, and the
 * success event, delivered on the main thread, fills both the carousel and the recommended-room
 * row. A page refresh event repeats the request.
 */
package com.jaldavia.home.home.hall.Head;

import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallHeadPresenter extends BasePresenter<IHallHeadView> {
    public void requestBanner() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetBannerSuccess(HomeEvent.OnGetBannerSuccess OnGetBannerSuccess) {
        // A detached view gets no update.
        if (getView() == null) {
            return;
        }
        getView().setBannerView(OnGetBannerSuccess.getBanner().getBanners());
        getView().setRecommendView(OnGetBannerSuccess.getBanner().getRecommendRooms());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageRefresh(HomeAction.OnHomePageRefresh onHomePageRefresh) {
        requestBanner();
    }
}
