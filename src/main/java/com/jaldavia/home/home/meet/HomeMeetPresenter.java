/*
 * Listens on the main thread for load-result events from the hall's pages, and ends the view's
 * pull-to-refresh for each of them. Each handler does nothing when no view is attached, because
 * events can arrive after the fragment has gone. Only the hot-room failure goes through
 * onLoadFailed; every other success or failure calls finishRefresh directly. HomeMeetFragment
 * handles both calls the same way.
 */
package com.jaldavia.home.home.meet;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMeetPresenter extends BasePresenter<IHomeMeetView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeHotRoomSuccess(HomeEvent.OnGetHomeHotRoomSuccess event) {
        // getView() is read once for the check and again for the call. Both reads happen on the
        // main thread, as ThreadMode.MAIN delivers them.
        if (getView() == null) return;
        getView().finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeHotRoomFailed(HomeEvent.OnGetHomeHotRoomFailed event) {
        if (getView() == null) return;
        // In HomeMeetFragment, onLoadFailed only calls finishRefresh, so failure and success look
        // the same to the user.
        getView().onLoadFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionSuccess(HomeEvent.OnGetHomeAttentionSuccess event) {
        if (getView() == null) return;
        getView().finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFreshDataSuccess(HomeEvent.OnGetFreshDataSuccess event) {
        if (getView() == null) return;
        getView().finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionFailed(HomeEvent.OnGetHomeAttentionFailed event) {
        // This failure event ends the refresh directly, without going through onLoadFailed.
        if (getView() == null) return;
        getView().finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewUserSuccess(HomeEvent.OnGetNewUserSuccess event) {
        if (getView() == null) return;
        getView().finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFinish(HomeEvent.OnRefreshFinish event) {
        if (getView() == null) return;
        getView().finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMicRoomSuccess(HomeEvent.OnGetMicRoomSuccess event) {
        if (getView() == null) return;
        getView().finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMicRoomFailed(HomeEvent.OnGetMicRoomFailed event) {
        if (getView() == null) return;
        getView().finishRefresh();
    }

}
