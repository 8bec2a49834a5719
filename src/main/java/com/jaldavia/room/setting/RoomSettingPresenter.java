/*
 * Passes settings updates and tag requests to the room manager's setting controller, then relays
 * the resulting events to the view on the main thread. A success event whose getUpdated() is false
 * calls onSaveSuccess, a non-retryable failure's message goes to showToast, and a tag list goes to
 * showRoomTags.
 */
package com.jaldavia.room.setting;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomSettingBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomSettingPresenter extends RoomBasePresenter<ISettingView> {

    public void updateRoomInfo(RoomSettingBean settingBean) {
        mRoomBasicMgr.getSettingCtrl().updateRoomSetting(settingBean);
    }

    public void requestRoomTag() {
        mRoomBasicMgr.getSettingCtrl().requestRoomTag(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRoomInfoSuccess(RoomEvent.OnUpdateRoomInfoSuccess updateRoomInfoSuccess) {
        // Events that arrive while no view is attached are dropped.
        if (getView() == null) {
            return;
        }
        if (!updateRoomInfoSuccess.getUpdated()) {
            getView().onSaveSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRoomInfoFailed(RoomEvent.OnUpdateRoomInfoFailed updateRoomInfoFailed) {
        if (getView() == null) {
            return;
        }
        // Retryable failures show nothing here.
        if (!updateRoomInfoFailed.getRetryable()) {
            getView().showToast(updateRoomInfoFailed.getErrorMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomTagSuccess(RoomEvent.OnGetRoomTagSuccess getRoomTagSuccess) {
        if (getView() == null) {
            return;
        }
        getView().showRoomTags(getRoomTagSuccess.getTags());
    }

}
