/*
 * Requests the hall tab list and turns the home service's result events, delivered on the main
 * thread, into view states: tab success shows the tabs, a tab or hot-room failure shows the
 * load-failed state, and hot-room success shows content. Every handler skips its update when no
 * view is attached.
 */
package com.jaldavia.home.home.hall;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHallPresenter extends BasePresenter<IHallView> {

    /**
     * Only starts the request; results come back through the events handled below.
     */
    public void requestHomeTabInfo() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestHomeTabInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeTabInfoSuccess(HomeEvent.OnGetHomeTabInfoSuccess onGetHomeTabInfoSuccess) {
        // A detached view is left alone; the same check opens every handler below.
        if (getView() == null) {
            return;
        }
        getView().showTabInfo(onGetHomeTabInfoSuccess.getTabs());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeTabInfoFailed(HomeEvent.OnGetHomeTabInfoFailed onGetHomeTabInfoFailed) {
        if (getView() == null) {
            return;
        }
        getView().showLoadFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeHotRoomSuccess(HomeEvent.OnGetHomeHotRoomSuccess onGetHomeHotRoomSuccess) {
        if (getView() == null) {
            return;
        }
        // Hot-room success only switches to content; the event's data is not read here.
        getView().showContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeHotRoomFailed(HomeEvent.OnGetHomeHotRoomFailed onGetHomeHotRoomFailed) {
        if (getView() == null) {
            return;
        }
        getView().showLoadFailed();
    }

    /**
     * Both attention outcomes call showContent, unlike the hot-room failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionSuccess(HomeEvent.OnGetHomeAttentionSuccess onGetHomeAttentionSuccess) {
        if (getView() == null) {
            return;
        }
        getView().showContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionFailed(HomeEvent.OnGetHomeAttentionFailed onGetHomeAttentionFailed) {
        if (getView() == null) {
            return;
        }
        getView().showContent();
    }
}
