/*
 * Requests a page of messages from the home service's moment manager and turns that service's
 * success and failure events, delivered on the main thread, into showMessages calls on the
 * attached view.
 */
package com.jaldavia.home.moment.message;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePresenter extends BasePresenter<IMessageView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestMessageSuccess(HomeEvent.OnRequestMessageSuccess event) {
        // An event can arrive after the view has detached, so both handlers skip when getView() is
        // null; a failure is reported as showMessages(null).
        if (getView() == null) return;
        getView().showMessages(event.getMessages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestMessageFailed(HomeEvent.OnRequestMessageFailed event) {
        if (getView() == null) return;
        getView().showMessages(null);
    }

    public void requestMessage(int pageNo, int pageSize) {
        CoreManager.getCore(IHomeService.class).getMomentMgr().requestMessageList(pageNo, pageSize);
    }

}
