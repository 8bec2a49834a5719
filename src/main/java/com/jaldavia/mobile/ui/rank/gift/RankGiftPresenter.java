/*
 * Asks the user service manager for the full gift ranking and passes the outcome, which arrives
 * later as EventBus events on the main thread, to the attached IRankGiftView.
 */
package com.jaldavia.mobile.ui.rank.gift;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankGiftPresenter extends BasePresenter<IRankGiftView>{

    public void requestAllGiftRank()
    {
        CoreManager.getCore(IUserService.class).getMgr().requestAllGiftRank();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRankGiftSuccess(UserEvent.OnGetRankGiftSuccess bean) {
        // A result can arrive after the view has detached, and this check stops the call on a null
        // view.
        if (getView() == null) {
            return;
        }
        getView().showGiftRanking(bean.getRankGifts());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRankGiftFailed(UserEvent.OnGetRankGiftFailed bean) {
        if (getView() == null) {
            return;
        }
        getView().showError(bean.getMessage());
    }
}
