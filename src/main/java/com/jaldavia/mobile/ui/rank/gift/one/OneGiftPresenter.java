/*
 * Passes ranking requests for a gift id to the user service's manager. The results come back as
 * EventBus events handled on the main thread, and each handler forwards them to the attached view.
 * A result that arrives while no view is attached is dropped.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneGiftPresenter extends BasePresenter<IOneGiftView> {

    public void requestOneGiftRank(int giftId) {
        // Returns nothing. The outcome reaches this class only as one of the two events handled
        // below.
        CoreManager.getCore(IUserService.class).getMgr().requestOneGiftRank(giftId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOneGiftSuccess(UserEvent.OnGetOneGiftSuccess event) {
        if (getView() == null) {
            return;
        }
        // Forwards the event's gift payload unchanged, so a null payload reaches showRank, which
        // returns early for it.
        getView().showRank(event.getGift());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRankGiftFailed(UserEvent.OnGetRankGiftFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showError(event.getMessage());
    }

}
