/*
 * Forwards two bus events, delivered on the main thread, to the attached view, and drops them when
 * no view is attached.
 */
package com.jaldavia.room.rank.page;

import com.jaldavia.room.RoomAction;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankPagePresenter extends BasePresenter<IRankPageView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomConsumeSuccess(RoomEvent.OnGetRoomConsumeSuccess evt) {
        if (getView() == null) {
            return;
        }
        // The event's count is passed as the date type, and its total as the board tab.
        getView().onRankDataLoaded(evt.getConsumes(), evt.getCount(), evt.getTotal());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankPageChange(RoomAction.OnRankPageChange evt) {
        if (getView() == null) {
            return;
        }
        getView().onPageChanged(evt.getPage());
    }
}
