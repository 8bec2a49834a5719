/*
 * Asks IPrizeService to query prize devote data, then hands the list from the matching success
 * event to the attached IRankView on the main thread.
 */
package com.jaldavia.room.rank;

import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRankPresenter extends BasePresenter<IRankView> {

    public void queryPrizeDevote() {
        CoreManager.getCore(IPrizeService.class).getCallCtrl().queryPrizeDevote();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPrizeDevoteSuccess(PrizeEvent.OnGetPrizeDevoteSuccess event) {
        // The result is dropped when no view is attached, for example after the screen has gone.
        if (getView() == null) return;
        getView().showRankList(event.getDevotes());
    }
}
