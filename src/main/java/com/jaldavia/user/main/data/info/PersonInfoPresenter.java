/*
 * Sends moment list, follow, like and delete requests to the home service's moment manager and
 * applies their results, which arrive as event-bus events on the main thread. Handlers update the
 * MomentBean carried by the event, then ask the view to redraw one row or reload the list. Every
 * handler ignores events when there is no view, and all but the delete-success handler also ignore
 * them while paused. Follow and like requests pass -1 as the first argument and hand the row
 * position on; their handlers redraw the row given by the event's count.
 */
package com.jaldavia.user.main.data.info;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.user.main.UserBasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoPresenter extends UserBasePresenter<IPersonInfoView> {

    /**
     * Set in onResume and cleared in onPause; it starts false, so events are ignored until the
     * first resume.
     */
    private boolean mReceiveEvent;

    @Override
    public void onResume() {
        super.onResume();
        mReceiveEvent = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mReceiveEvent = false;
    }

    /**
     * Returns true while the presenter is paused; events are handled only when this is false.
     */
    public boolean isPaused() {
        return !mReceiveEvent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        if (getView() == null || isPaused()) {
            return;
        }
        L.debug("\u5173\u6ce8\u6210\u529f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
        // Marks the author as followed, matching the fans-flag check the fragment uses to choose
        // follow or unfollow.
        event.getMoment().setFansFlag(true);
        getView().updateItem(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        if (getView() == null || isPaused()) {
            return;
        }
        L.debug("\u53d6\u6d88\u5173\u6ce8\u6210\u529f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
        event.getMoment().setFansFlag(false);
        getView().updateItem(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrRemoveMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        if (getView() == null || isPaused()) {
            return;
        }
        // The flag is flipped, not set, and the count follows the new state. Example: unliked with
        // 5 likes becomes liked with 6; unliking at 0 would give -1 and is clamped to 0.
        event.getMoment().setLikeFlag(!event.getMoment().isLikeFlag());
        int like = event.getMoment().getLikes();
        if (event.getMoment().isLikeFlag()) {
            like++;
            L.debug("\u70b9\u8d5e\u6210\u529f +1");
        } else {
            like--;
        }
        if (like < 0) {
            like = 0;
        }
        event.getMoment().setLikes(like);
        getView().updateItem(event.getLikeCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        // Unlike the other handlers, this one runs while paused too, so the list reloads even in
        // the background.
        if (getView() == null) {
            return;
        }
        toast("\u5220\u9664\u6210\u529f");
        getView().refreshList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMomentDeleted(UserEvent.OnMomentDeleted event) {
        if (getView() == null || isPaused()) {
            return;
        }
        getView().refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleteFailed(HomeEvent.OnMomentDeleteFailed event) {
        if (getView() == null || isPaused()) {
            return;
        }
        toast("\u5220\u9664\u5931\u8d25");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestMeMomentSuccess(HomeEvent.OnRequestMeMomentSuccess event) {
        if (getView() == null || isPaused()) {
            return;
        }
        // The view decides whether to replace or append from its own page counter.
        getView().showMomentList(event.getMoments());
    }


    /**
     * Results come back through onRequestMeMomentSuccess, not as a return value.
     */
    public void requestMyMomentList(long uid, int page, int pageSize) {
        CoreManager.getCore(IHomeService.class).getMomentMgr().requestMomentList(uid, page, pageSize);
    }

    public void requestDeleteMoment(int id, int position) {
        CoreManager.getCore(IHomeService.class).getMomentMgr().deleteMoment(id, position);
    }

    public void addFollow(MomentBean moment, int position) {
        CoreManager.getCore(IHomeService.class).getMomentMgr().addFollow(-1, moment, position);
    }


    public void removeFollow(MomentBean moment, int position) {
        CoreManager.getCore(IHomeService.class).getMomentMgr().removeFollow(-1, moment, position);
    }

    public void addOrRemoveMomentLike(MomentBean moment, int position) {
        CoreManager.getCore(IHomeService.class).getMomentMgr().addOrRemoveMomentLike(-1, moment, position);
    }
}
