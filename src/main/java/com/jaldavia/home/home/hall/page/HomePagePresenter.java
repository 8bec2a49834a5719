/*
 * Connects a page view to the home service. requestRoomData asks the service's home manager for
 * hot rooms. Two event handlers run on the main thread: a refresh event for the view's tab
 * requests page 1 again, and a success event sends the room list to the view.
 */
package com.jaldavia.home.home.hall.page;

import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePagePresenter extends BasePresenter<IPageView> {

    public void requestRoomData(int currentPage, int pagePosition) {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestHotRooms(currentPage, pagePosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageRefresh(HomeAction.OnHomePageRefresh refresh) {
        if (getView() == null) return;
        // Negative positions and events for other tabs do not trigger a request; a matching event
        // always reloads page 1.
        if (refresh.getPagePosition() >= 0 && refresh.getPagePosition() == getView().getTabId()) {
            requestRoomData(1, refresh.getPagePosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeHotRoomSuccess(HomeEvent.OnGetHomeHotRoomSuccess success) {
        if (getView() == null) return;
        // The event's total is passed as the page position that showRooms compares with its tab.
        getView().showRooms(success.getRooms(), success.getTotal());
    }

}
