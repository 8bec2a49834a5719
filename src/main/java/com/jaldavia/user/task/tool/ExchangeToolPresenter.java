/*
 * Asks the user service's task controller for the exchange list. The result arrives as an EventBus
 * event on the main thread, and the presenter forwards it to the attached IExchangeView.
 */
package com.jaldavia.user.task.tool;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeToolPresenter extends BasePresenter<IExchangeView> {

    public void requestExchangeList() {
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().queryExchangeList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetExchangeDataSuccess(TaskEvent.OnGetExchangeDataSuccess event) {
        // The event can arrive after the view has detached; in that case it is ignored.
        if (getView() == null) {
            return;
        }
        getView().showExchangeTool(event.getExchangeTool());
    }
}
