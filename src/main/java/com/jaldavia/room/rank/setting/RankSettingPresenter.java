/*
 * Sends a room setting update for the chosen ranking type and reports the outcome from event-bus
 * callbacks on the main thread. Success is passed to the attached view. Failure only shows a
 * toast.
 */
package com.jaldavia.room.rank.setting;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankSettingPresenter extends RoomBasePresenter<IRankSettingView> {

    public void saveRankState(int type) {
        RoomSettingBean roomSettingBean = new RoomSettingBean();
        // The type travels in the bean's music-switch field, the only field set on this fresh
        // bean.
        roomSettingBean.setMusicSwitch(type);
        mRoomBasicMgr.getSettingCtrl().updateRoomSetting(roomSettingBean);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRoomInfoSuccess(RoomEvent.OnUpdateRoomInfoSuccess roomInfo) {
        if (getView() == null) {
            return;
        }
        getView().onSaveSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRoomInfoFailed(RoomEvent.OnUpdateRoomInfoFailed failed) {
        // This runs even when no view is attached, because unlike the success path it has no
        // null-view check.
        BellToast.show("修改失败，请稍后再试");
    }

}
