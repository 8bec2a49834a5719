/*
 * Receives HomeEvent results for the moments list on the main thread and passes them to
 * IMeMomentsView; requestMomentList starts a page load through the home service's moment manager.
 * These subscribers check only for a missing view, not isEventBlocked(). The follow and like
 * overrides redraw one row by index instead of replacing data.
 */
package com.jaldavia.home.moment.me;

import com.jaldavia.home.moment.BaseMomentPresenter;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeMomentsPresenter extends BaseMomentPresenter<IMeMomentsView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestMeMomentSuccess(HomeEvent.OnRequestMeMomentSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showMoments(event.getMoments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestMeMomentFailed(HomeEvent.OnRequestMeMomentFailed event) {
        if (getView() == null) {
            return;
        }
        // Failure passes null to showMoments, which still forwards it to refreshView.addListData.
        getView().showMoments(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentsDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        if (getView() == null) {
            return;
        }
        // The event's getCount() value is passed as the dynamic id of the moment to remove.
        getView().removeMoment(event.getCount());
    }

    @Override
    protected void handleMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        Objects.requireNonNull(getView()).refreshMomentAt(event.getLikeCount());
    }

    /**
     * Does nothing; the same OnMomentDeleteSuccess event type is already handled by
     * onMomentsDeleteSuccess above.
     */
    @Override
    protected void handleMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        // 不用处理
    }

    @Override
    protected void handleRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        // The flag is set on the event's moment before the row at getCount() is redrawn, so the
        // row shows the new follow state; adding a follow below sets it to true the same way.
        event.getMoment().setFansFlag(false);
        Objects.requireNonNull(getView()).refreshMomentAt(event.getCount());
    }

    @Override
    protected void handleAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        event.getMoment().setFansFlag(true);
        Objects.requireNonNull(getView()).refreshMomentAt(event.getCount());
    }

    public void requestMomentList(long userId, int pageNo, int pageSize) {
        CoreManager.getService(IHomeService.class).getMomentMgr().requestMomentList(userId, pageNo, pageSize);
    }
}
