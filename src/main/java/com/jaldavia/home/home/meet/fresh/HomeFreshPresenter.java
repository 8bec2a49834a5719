/*
 * Sends the fresh feed's load, follow and like requests to the home service's managers, and
 * handles the replies, which come back as main-thread EventBus events. The success handlers update
 * the MomentBean's state and then tell the view to redraw a row, or to replace or prepend the
 * list. The overloads without a tab type pass -1. Like events are also filtered on -1, but on the
 * event's position rather than its tab type. Most handlers return when no view is attached.
 */
package com.jaldavia.home.home.meet.fresh;

import com.jaldavia.home.HomeAction;
import com.jaldavia.home.moment.BaseMomentPresenter;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFreshPresenter extends BaseMomentPresenter<IFreshView> {

    public void requestFreshData() {
        CoreManager.getService(IHomeService.class).getHomeMgr().getFreshData();
    }

    @Override
    public void addFollow(MomentBean moment, int position) {
        // -1 is the tab type that goes with requests made from this list.
        addFollow(-1, moment, position);
    }

    @Override
    public void addFollow(int tabType, MomentBean moment, int position) {
        CoreManager.getService(IHomeService.class).getMomentMgr().addFollow(tabType, moment, position);
    }

    @Override
    public void removeFollow(MomentBean moment, int position) {
        removeFollow(-1, moment, position);
    }

    @Override
    public void removeFollow(int tabType, MomentBean moment, int position) {
        CoreManager.getService(IHomeService.class).getMomentMgr().removeFollow(tabType, moment, position);
    }

    @Override
    public void addOrRemoveMomentLike(MomentBean moment, int position) {
        addOrRemoveMomentLike(-1, moment, position);
    }

    @Override
    public void addOrRemoveMomentLike(int tabType, MomentBean moment, int position) {
        CoreManager.getService(IHomeService.class).getMomentMgr().addOrRemoveMomentLike(tabType, moment, position);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        if (getView() == null || isEventBlocked()) return;
        L.debug("关注成功。。。。。。。。。");
        // The follow flag is set here, and set again in handleAddFollowSuccess.
        event.getMoment().setFansFlag(true);
        handleAddFollowSuccess(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        if (getView() == null || isEventBlocked()) return;
        L.debug("取消关注成功。。。。。。。。。");
        event.getMoment().setFansFlag(false);
        handleRemoveFollowSuccess(event);

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrRemoveMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        if (getView() == null || isEventBlocked()) return;
        // Only the likes sent from this list (tab -1): another list's event carries that list's bean.
        if (event.getPosition() != -1) return;
        // This step flips isLikeFlag, so the branch below adds one for a like and removes one for
        // an unlike. For example, 4 likes become 5.
        event.getMoment().setLikeFlag(!event.getMoment().isLikeFlag());
        int likeCount = event.getMoment().getLikes();
        if (event.getMoment().isLikeFlag()) {
            ++likeCount;
            L.debug("点赞成功 +1");
        } else {
            --likeCount;
        }
        // An unlike at 0 likes would give -1, so the count is held at 0.
        if (likeCount < 0) {
            likeCount = 0;
        }
        event.getMoment().setLikes(likeCount);
        handleMomentLikeSuccess(event);
    }

    @Override
    protected void handleMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        // This is called from the base presenter. requireNonNull throws NullPointerException if no
        // view is attached.
        Objects.requireNonNull(getView()).removeMomentAt(event.getPosition());
    }
    @Override
    protected void handleMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        Objects.requireNonNull(getView()).refreshMomentAt(event.getLikeCount());
    }

    @Override
    protected void handleRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        event.getMoment().setFansFlag(false);
        Objects.requireNonNull(getView()).refreshMomentAt(event.getCount());
    }

    @Override
    protected void handleAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        event.getMoment().setFansFlag(true);
        Objects.requireNonNull(getView()).refreshMomentAt(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFreshDataSuccess(HomeEvent.OnGetFreshDataSuccess event) {
        if (getView() == null) return;
        // The whole list is replaced with the delivered moments. HomeMeetPresenter handles the
        // same event to end the hall's refresh.
        getView().showFreshData(event.getMoments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeMeetRefresh(HomeAction.OnHomeMeetRefresh event) {
        // 1 is the fresh page's index in HomeMeetFragment's pager, so only a refresh while that
        // page is selected reloads this feed.
        if(event.getMeetPosition() == 1) {
            requestFreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshDataUpdate(HomeEvent.OnFreshDataUpdate event) {
        if (getView() == null) return;
        // A single new moment goes to the top of the shown list, where the view's size cap
        // applies.
        getView().prependMoment(event.getMoment());
    }

}
