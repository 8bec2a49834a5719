/*
 * Asks the room service for consumption rankings and forwards the results it receives to the
 * attached IRankItemView on the main thread. A failure clears the view to its empty state.
 */
package com.jaldavia.room.rank.page.item;

import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankItemPresenter extends BasePresenter<IRankItemView> {

    public void requestRankData(int page, int date) {
        IRoomService roomService = CoreManager.getCore(IRoomService.class);
        // The controller receives date first and page second, the reverse of this method's
        // parameter order.
        roomService.getRoomBasicMgr().getEntranceCtrl().requestRoomConsume(date, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomConsumeSuccess(RoomEvent.OnGetRoomConsumeSuccess event) {
        // Results that arrive after the view has detached are dropped.
        if (getView() == null) {
            return;
        }
        // The event's count and total fill the view's date and page parameters, and the fragment's
        // match check compares against exactly these two values.
        getView().showRankData(event.getConsumes(), event.getCount(), event.getTotal());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomConsumeFailed(RoomEvent.OnGetRoomConsumeFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showEmpty();
    }
}
