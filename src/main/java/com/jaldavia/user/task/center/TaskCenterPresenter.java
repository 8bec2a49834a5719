/*
 * Asks the user service's task controller for task data. The result comes back as an EventBus
 * event, which this presenter forwards to its view on the main thread; the presenter must be
 * registered with the bus to receive it.
 */
package com.jaldavia.user.task.center;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCenterPresenter extends BasePresenter<ITaskCenterView> {

    /**
     * 获取任务数据
     */
    public void requestTask() {
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskSuccess(TaskEvent.OnGetTaskSuccess event) {
        // The event is dropped if no view is attached.
        if (getView() == null) return;
        getView().showTaskData(event.getTaskData());
    }
}
