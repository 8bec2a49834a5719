package com.jaldavia.home.square.broadcastwall.head;

import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.BroadcastHis;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_core.im.custom.bean.message.BroadcastBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feeds the headline slot of the broadcast wall: the headline of the loaded history first, then
 * every headline broadcast pushed while the wall is open.
 */
public class BroadcastHeadPresenter extends BasePresenter<IHeadView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastHistory(HomeEvent.OnBroadcastHisMsg event) {
        BroadcastHis history = event.getBroadcast();
        if (getView() == null || history == null || history.getHeadlinesRecord() == null) return;
        getView().showBroadcast(history.getHeadlinesRecord());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastMsg(ConnectEvent.OnBroadcastMsg event) {
        if (getView() == null || event.getMessage() == null) return;
        BroadcastBean bean = event.getMessage().getBroadcastBean();
        if (bean != null && bean.isHead()) {
            getView().showBroadcast(bean);
        }
    }
}
