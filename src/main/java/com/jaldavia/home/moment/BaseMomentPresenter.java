/*
 * Handles moment results from the event bus on the main thread: each handler drops the event when
 * there is no view or FlatEventPresenter reports events blocked, updates the MomentBean the event
 * carries, then calls a subclass hook. The request methods send delete, follow and like actions to
 * the moment manager obtained from IHomeService through CoreManager. The overloads without a tab
 * id pass -1. Subclasses must implement the follow, unfollow, like and delete-success hooks.
 */
package com.jaldavia.home.moment;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMomentPresenter<UIInterface> extends FlatEventPresenter<UIInterface> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        if (getView() == null) return;
        if (isEventBlocked()) return;

        L.debug("关注成功。。。。。。。。。");
        // The bean is changed in place before the hook runs, so the hook only needs to redraw the
        // affected item.
        event.getMoment().setFansFlag(true);
        handleAddFollowSuccess(event);
    }

    protected abstract void handleAddFollowSuccess(HomeEvent.OnAddFollowSuccess event);


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        if (getView() == null) return;
        if (isEventBlocked()) return;

        L.debug("取消关注成功。。。。。。。。。");
        event.getMoment().setFansFlag(false);
        handleRemoveFollowSuccess(event);
    }

    protected abstract void handleRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event);


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrRemoveMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        if (getView() == null) return;
        if (isEventBlocked()) return;

        // The flag is flipped rather than set, so each event is treated as a toggle of the current
        // state, and the count then moves in the same direction.
        event.getMoment().setLikeFlag(!event.getMoment().isLikeFlag());

        int likes = event.getMoment().getLikes();
        if (event.getMoment().isLikeFlag()) {
            likes++;
            L.debug("点赞成功 +1");
        } else {
            likes--;
        }
        // Keeps the count from going negative: a bean with 0 likes whose flag was on flips off, 0
        // - 1 = -1, and 0 is stored.
        if (likes < 0) likes = 0;
        event.getMoment().setLikes(likes);

        handleMomentLikeSuccess(event);
    }

    protected abstract void handleMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event);


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        if (getView() == null) return;
        if (isEventBlocked()) return;

        // The result message is shown before the subclass hook runs.
        toast("删除成功");
        handleMomentDeleteSuccess(event);
    }

    protected abstract void handleMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event);


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleteFailed(HomeEvent.OnMomentDeleteFailed event) {
        if (getView() == null) return;
        if (isEventBlocked()) return;

        toast("删除失败");
        handleMomentDeleteFailed(event);
    }

    /**
     * Optional hook with an empty default, unlike the other hooks, which are abstract.
     */
    protected void handleMomentDeleteFailed(HomeEvent.OnMomentDeleteFailed event) {

    }


    public void requestDeleteMoment(int momentId, int position) {
        requestDeleteMoment(-1, momentId, position);
    }

    /**
     * Only sends the request. Any UI change is left to the delete event handlers above.
     */
    public void requestDeleteMoment(int tabId, int momentId, int position) {
        IHomeService service = CoreManager.getCore(IHomeService.class);
        service.getMomentMgr().deleteMoment(tabId, momentId, position);
    }


    public void addFollow(MomentBean moment, int position) {
        addFollow(-1, moment, position);
    }

    /**
     * Follow and like requests work the same way, and their results come back through the matching
     * handlers above.
     */
    public void addFollow(int tabId, MomentBean moment, int position) {
        IHomeService service = CoreManager.getCore(IHomeService.class);
        service.getMomentMgr().addFollow(tabId, moment, position);
    }


    public void removeFollow(MomentBean moment, int position) {
        removeFollow(-1, moment, position);
    }

    public void removeFollow(int tabId, MomentBean moment, int position) {
        IHomeService service = CoreManager.getCore(IHomeService.class);
        service.getMomentMgr().removeFollow(tabId, moment, position);
    }

    public void addOrRemoveMomentLike(MomentBean moment, int position) {
        addOrRemoveMomentLike(-1, moment, position);
    }

    public void addOrRemoveMomentLike(int tabId, MomentBean moment, int position) {
        IHomeService service = CoreManager.getCore(IHomeService.class);
        service.getMomentMgr().addOrRemoveMomentLike(tabId, moment, position);
    }

}
