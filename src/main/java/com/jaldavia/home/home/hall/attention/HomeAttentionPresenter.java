/*
 * Connects the fragment to the home service. Each request method forwards to the home manager
 * obtained through CoreManager, and results come back as EventBus events handled on the main
 * thread and passed to the attached view. Every handler except the page-refresh one returns early
 * when no view is attached, so results that arrive after detach are dropped. A clear-footprint
 * event from the adapter reaches the view, which calls deleteFootprint back here; the success
 * event for that delete then switches the footprint section to empty.
 */
package com.jaldavia.home.home.hall.attention;

import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAttentionPresenter extends BasePresenter<IAttentionView> {

    public void requestHomeAttention() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestHomeAttention();
    }

    public void requestHomeFootprint() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestHomeFootprint();
    }

    public void requestRecommendRoom() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestRecommendRoom();
    }

    public void deleteFootprint() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().deleteFootprint();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionSuccess(HomeEvent.OnGetHomeAttentionSuccess event) {
        if (getView() == null) return;
        getView().onFollowListLoaded(event.getAttentionRooms());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeFootSuccess(HomeEvent.OnGetHomeFootSuccess event) {
        if (getView() == null) return;
        getView().onFootListLoaded(event.getFootRooms());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeRecommendSuccess(HomeEvent.OnGetHomeRecommendSuccess event) {
        if (getView() == null) return;
        getView().onRecommendLoaded(event.getRecommends());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionFailed(HomeEvent.OnGetHomeAttentionFailed event) {
        if (getView() == null) return;
        // A failed follow request is treated like an empty list, which also starts the
        // recommendation and footprint requests.
        getView().showEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeFootFailed(HomeEvent.OnGetHomeFootFailed event) {
        if (getView() == null) return;
        getView().showFootEmpty();
    }

    /**
     * A successful footprint delete shows the empty footprint state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFootSuccess(HomeEvent.OnDeleteFootSuccess event) {
        if (getView() == null) return;

        getView().showFootEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearFoot(HomeAction.OnClearFootprint event) {
        if (getView() == null) return;
        // This goes through the view so that the delete only happens when a footprint section
        // exists.
        getView().clearFootprint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView() == null) return;
        // Keeps the follow buttons in the recommendation list in step with the praise and cancel
        // calls made from HomeAttentionRecomAdapter.
        getView().onAttentionChanged(event.getUid(), event.isAttention());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageRefresh(HomeAction.OnHomePageRefresh event) {
        // Only negative page positions reload the follow list; zero and above are ignored, and
        // this runs even with no view attached.
        if (event.getPagePosition() < 0) {
            requestHomeAttention();
        }
    }
}
