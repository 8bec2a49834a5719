/*
 * Forwards task center requests to the user service: fetch missions, claim a mission's coins, and
 * query invites. The replies arrive as EventBus events on the main thread and are passed to the
 * attached view. Events that arrive while no view is attached are dropped.
 */
package com.jaldavia.user.task.center.grow;

import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrowCenterPresenter extends BasePresenter<IGrowView> {

    public void requestTask() {
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTask();
    }

    /**
     * Sends the mission id together with the coin amount taken from the tapped row.
     */
    public void getTaskGold(int taskId,int gold) {
        CoreManager.getCore(IUserService.class).getMgr().getTaskCtrl().requestTaskGold(taskId,gold);
    }

    public void requestInviteData() {
        CoreManager.getCore(IUserService.class).getMgr().queryInviteList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskSuccess(TaskEvent.OnGetTaskSuccess success) {
        // Without an attached view the event is ignored, and the list is refreshed on the next
        // resume.
        if (getView() == null) {
            return;
        }
        getView().showTaskData(success.getTaskData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteSuccess(UserEvent.OnInviteSuccess success) {
        if (getView() == null) {
            return;
        }
        // Only events whose isInviteSent is false update the view; the others are ignored.
        if (!success.isInviteSent()) {
            getView().showInviteInfos(success.getInvites());
        }
    }

}
