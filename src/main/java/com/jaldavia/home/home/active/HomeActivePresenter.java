/*
 * Starts the home service's activity-list request and relays its success or failure events to the
 * attached view. Results arrive through event-bus subscriptions on the main thread, not as return
 * values.
 */
package com.jaldavia.home.home.active;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivePresenter extends BasePresenter<IActiveView> {
    public void requestActive() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().requestActiveList();
    }

    /**
     * The main thread mode lets the view touch its widgets directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeActiveSuccess(HomeEvent.OnGetHomeActiveSuccess event) {
        // No view is attached while the fragment is detached, so the event is dropped.
        if (getView() == null) {
            return;
        }
        // The fragment inserts a header row into this list, so the event's list is changed by the
        // view.
        getView().setActiveList(event.getAlerts());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeActiveFailed(HomeEvent.OnGetHomeActiveFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showLoadFailed();
    }
}
