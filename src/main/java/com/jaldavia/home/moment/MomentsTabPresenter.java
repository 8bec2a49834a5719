/*
 * Loads moment pages for one feed tab and applies the results and per-item outcomes to that tab's
 * view. Every tab presenter receives the same HomeEvent posts, so each handler compares an integer
 * carried by the event with mType and ignores events meant for other tabs. setType must be called
 * before requestMomentList, which is why the fragment sets it on every request.
 */
package com.jaldavia.home.moment;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsTabPresenter extends BaseMomentPresenter<IMomentsTabView> {

    private int mType;

    /**
     * Forwards the page only when the event's count value equals this tab's type. For example,
     * with mType 2, an event carrying 3 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentSuccess(HomeEvent.OnMomentSuccess event) {
        if (getView() == null) {
            return;
        }
        if (mType == event.getCount()) {
            getView().setItems(event.getMoments());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestListFailed(HomeEvent.OnRequestListFailed event) {
        if (getView() == null) {
            return;
        }
        // A failure is passed on as a null list, which RefreshViewImpl treats as an empty page.
        if (mType == event.getErrorCode()) {
            getView().setItems(null);
        }
    }

    public void requestMomentList(int pageNo, int pageSize) {
        CoreManager.getCore(IHomeService.class).getMomentMgr().requestMomentList(mType, pageNo, pageSize);
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * These handlers require an attached view and throw NullPointerException otherwise. Each one
     * touches only the row at an index taken from the event.
     */
    @Override
    protected void handleMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        Objects.requireNonNull(getView()).removeMoment(event.getPosition());
    }

    @Override
    protected void handleMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        Objects.requireNonNull(getView()).refreshMomentAt(event.getLikeCount());
    }

    @Override
    protected void handleRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        // The bean's fans flag is updated before the row is redrawn, so the row shows the new
        // follow state.
        event.getMoment().setFansFlag(false);
        Objects.requireNonNull(getView()).refreshMomentAt(event.getCount());
    }

    @Override
    protected void handleAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        event.getMoment().setFansFlag(true);
        Objects.requireNonNull(getView()).refreshMomentAt(event.getCount());
    }

    @Override
    public void onAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        if (isDifferentType(event.getPosition())) {
            return;
        }
        super.onAddFollowSuccess(event);
    }

    @Override
    public void onAddOrRemoveMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        if (isDifferentType(event.getPosition())) {
            return;
        }
        super.onAddOrRemoveMomentLikeSuccess(event);
    }

    @Override
    public void onMomentDeleteFailed(HomeEvent.OnMomentDeleteFailed event) {
        if (isDifferentType(event.getMomentId())) {
            return;
        }
        super.onMomentDeleteFailed(event);
    }

    @Override
    public void onMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        if (isDifferentType(event.getMomentId())) {
            return;
        }
        super.onMomentDeleteSuccess(event);
    }

    @Override
    public void onRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        if (isDifferentType(event.getPosition())) {
            return;
        }
        super.onRemoveFollowSuccess(event);
    }

    /**
     * True when the event's value differs from mType, meaning the event belongs to another tab.
     */
    private boolean isDifferentType(int pos) {
        if (mType != pos) {
            return true;
        } else {
            return false;
        }
    }
}
