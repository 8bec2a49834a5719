/*
 * Asks the user service's task controller for task records over a date range. The reply arrives as
 * EventBus events on the main thread and is passed to the attached view: a success event sends its
 * detail info to showDetail, and a failure event calls showNoData.
 */
package com.jaldavia.user.task.center.detail;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDetailPresenter extends BasePresenter<IDetailView> {

    public void requestDetail(String start, String end) {
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTaskDetail(start,end);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskDetailSuccess(TaskEvent.OnGetTaskDetailSuccess success) {
        // Events that arrive after the view has detached are dropped.
        if (getView() == null) {
            return;
        }
        getView().showDetail(success.getTaskDetailInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskDetailFailed(TaskEvent.OnGetTaskDetailFailed failed) {
        if (getView() == null) {
            return;
        }
        getView().showNoData();
    }
}
