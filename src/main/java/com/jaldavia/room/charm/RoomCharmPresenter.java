/*
 * Presenter that passes the charm dialog's switch and clear actions to the room setting controller
 * without returning any result.
 */
package com.jaldavia.room.charm;

import com.jaldavia.room.RoomBasePresenter;

public class RoomCharmPresenter extends RoomBasePresenter<ICharmView> {

    public void switchRoomCharm() {
        mRoomBasicMgr.getSettingCtrl().switchCharm();
    }

    public void clearRoomCharm() {
        mRoomBasicMgr.getSettingCtrl().clearRoomCharm();
    }
}
