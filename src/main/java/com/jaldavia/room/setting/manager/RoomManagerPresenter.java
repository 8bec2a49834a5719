/*
 * Drives the manager screen. requestManager and removeManager only forward to the room setting
 * controller, and results return as EventBus events handled on the main thread. A successful query
 * and a successful removal both re-read the list from the room session for the view, a failed
 * query passes its error text, and each handler returns early when getView() is null.
 */
package com.jaldavia.room.setting.manager;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：房间管理员
 */
public class RoomManagerPresenter extends RoomBasePresenter<IManagerView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryManagerFailed(RoomEvent.OnQueryManagerFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showMessage(event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryManagerSuccess(RoomEvent.OnQueryManagerSuccess event) {
        if (getView() == null) {
            return;
        }
        // The event object is not read; the list comes from the room session.
        getView().showManagers(mRoomSession.getSetting().getManagerList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdminSuccess(RoomEvent.OnRemoveAdminSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showManagers(mRoomSession.getSetting().getManagerList());
    }

    public void requestManager() {
        mRoomBasicMgr.getSettingCtrl().queryManagers();
    }

    public void removeManager(String account) {
        mRoomBasicMgr.getSettingCtrl().removeAdmin(account);
    }

}
