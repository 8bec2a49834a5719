/*
 * Presenter for the room entrance view. It pushes room info when created and again after a room
 * join succeeds. It requests banners and forwards the banner-loaded and PK-timer events to the
 * view on the main thread. Each push is skipped while no view is attached.
 */
package com.jaldavia.room.entrance;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.TalkInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomEntrancePresenter extends RoomBasePresenter<IEntranceView> {

    @Override
    public void onCreate() {
        super.onCreate();
        checkRoomState();
    }


    @Override
    public void onRoomJoinSuccess(RoomEvent.OnEnterRoomSuccess event) {
        super.onRoomJoinSuccess(event);
        checkRoomState();
    }

    private void checkRoomState(){
        if (getView() == null){
            return;
        }
        getView().showRoomInfo(mRoomSession.getRoomInfo());
    }

    public void loadRoomBannerData(){
        // Nothing is returned here; the banners come back later through onLoadBannerSuccess.
        mRoomBasicMgr.getEntranceCtrl().loadBanner(2);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBannerSuccess(RoomEvent.OnLoadBannerSuccess event){
        if (getView() == null){
            return;
        }
        getView().showBanners(event.getBanners());
    }

    /**
     * Returns the session's shared TalkInfo, and the view writes the selected chat filter back
     * into it.
     */
    public TalkInfo getTalkInfo(){
        return mRoomSession.getTalk();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkTimeUpdate(RoomEvent.OnPkTimeUpdate event){
        if (getView() == null){
            return;
        }
        getView().showPkTime(event.getRemainTime());
    }

}
