/*
 * Receives play-tip update results from EventBus on the main thread, turning success into
 * showSaveSuccess and failure into showMessage with the event's error text; both are skipped when
 * getView() is null.
 */
package com.jaldavia.room.setting.tip;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPlayTipPresenter extends RoomBasePresenter<ITipView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlayTipSuccess(RoomEvent.OnUpdatePlayTipSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showSaveSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePlayTipFailed(RoomEvent.OnUpdatePlayTipFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showMessage(event.getErrorMessage());
    }

    public void saveTip(String tip) {

    }
}
