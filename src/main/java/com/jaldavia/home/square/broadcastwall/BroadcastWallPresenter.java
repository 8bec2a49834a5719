/*
 * requestHistory only asks the home manager to load the history. The answer comes back later as a
 * history event, and pushes arrive as broadcast events. Both handlers run on the main thread and
 * pass results on only while a view is attached.
 */
package com.jaldavia.home.square.broadcastwall;

import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.BroadcastHis;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the broadcast history and passes on pushed broadcasts. Headline broadcasts belong to the
 * head view (BroadcastHeadPresenter), so only ordinary ones reach the list.
 */
public class BroadcastWallPresenter extends BasePresenter<IBroadcastWallView> {

    public void requestHistory() {
        CoreManager.getCore(IHomeService.class).getHomeMgr().loadBroadcastHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastHistory(HomeEvent.OnBroadcastHisMsg event) {
        BroadcastHis history = event.getBroadcast();
        // A history that arrives with no view attached, or with no history, is dropped. Otherwise
        // the ordinary records replace the whole list.
        if (getView() == null || history == null) return;
        getView().showBroadcasts(history.getOrdinaryRecords());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastMsg(ConnectEvent.OnBroadcastMsg event) {
        if (getView() == null || event.getMessage() == null) return;
        BroadcastBean bean = event.getMessage().getBroadcastBean();
        // Null and headline broadcasts are skipped; each other one goes on to the top of the list.
        if (bean != null && !bean.isHead()) {
            getView().addBroadcast(bean);
        }
    }
}
