/*
 * Links the home service with the mic list view. getLianMaiHistory asks the home manager for the
 * room history. The success event, refresh events and single room updates are all handled on the
 * main thread and forwarded to the attached view.
 */
package com.jaldavia.home.home.meet.mic;

import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMicPresenter extends BasePresenter<IMicView> {


    public HomeMicPresenter() {

    }

    public void getLianMaiHistory(){
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestLianMaiHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMicRoomSuccess(HomeEvent.OnGetMicRoomSuccess event){
        // A result that arrives after the view has detached is dropped.
        if (getView() == null){
            return;
        }

        getView().showRooms(event.getMicRooms());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeMeetRefresh(HomeAction.OnHomeMeetRefresh onHomeMeetRefresh) {
        // Only a refresh for meet position 0 reloads this list; other positions are ignored.
        if (onHomeMeetRefresh.getMeetPosition() == 0) {
            getLianMaiHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHallRoomUpdate(HomeEvent.OnHallRoomUpdate update) {
        if (getView() == null) {
            return;
        }

        // Each update adds one room to the view instead of reloading the whole list.
        getView().addRoom(update.getHallRoom());
    }

}
