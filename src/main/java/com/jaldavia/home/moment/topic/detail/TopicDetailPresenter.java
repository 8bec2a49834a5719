/*
 * Requests one page of a topic's moments through the home service's topic manager. It passes the
 * outcome to the screen when HomeEvent results arrive on the main thread. The list handlers return
 * silently when no view is attached. The delete, like and follow handlers overridden from
 * BaseMomentPresenter instead require a view and throw NullPointerException without one. A failed
 * page load reaches the view as a null list.
 */
package com.jaldavia.home.moment.topic.detail;

import com.jaldavia.home.moment.BaseMomentPresenter;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailPresenter extends BaseMomentPresenter<ITopicDetailView> {

    /**
     * Nothing is returned here; the page arrives later as an OnTopicDetailMomentSuccess or
     * OnTopicDetailMomentFailed event.
     */
    public void requestTopicMomentList(int topicId,
                                       int forbidFlag,
                                       int pageNo,
                                       int pageSize) {
        CoreManager.getCore(IHomeService.class)
                .getTopicMgr()
                .requestTopicMomentList(
                        topicId,
                        forbidFlag,
                        pageNo,
                        pageSize
                );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDetailMomentSuccess(HomeEvent.OnTopicDetailMomentSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showMomentList(event.getMoments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDetailMomentFailed(HomeEvent.OnTopicDetailMomentFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showMomentList(null);
    }

    @Override
    protected void handleMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        Objects.requireNonNull(getView())
                .removeMoment(event.getPosition());
    }

    @Override
    protected void handleMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        Objects.requireNonNull(getView())
                .updateMomentLike(event.getLikeCount());
    }

    @Override
    protected void handleRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        // The event's moment is marked as not followed before the row refresh is requested,
        // because the activity's follow listener picks follow or unfollow from this flag on the
        // next tap.
        event.getMoment().setFansFlag(false);

        Objects.requireNonNull(getView())
                .updateMomentLike(event.getCount());
    }

    @Override
    protected void handleAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        // Marked as followed before the refresh, for the same reason as in the unfollow handler.
        event.getMoment().setFansFlag(true);

        Objects.requireNonNull(getView())
                .updateMomentLike(event.getCount());
    }
}
