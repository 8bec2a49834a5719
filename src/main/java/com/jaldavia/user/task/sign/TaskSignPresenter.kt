package com.jaldavia.user.task.sign

import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.task.TaskEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskSignPresenter : BasePresenter<ITaskSignView>() {

    /**
     * Execute daily sign-in for the given mission.
     */
    fun doSign(missionId: Int) {
        // The result is not returned here. It arrives later as TaskEvent posts handled below.
        CoreManager.getCore(IUserService::class.java).mgr.taskCtrl.sign(missionId)
    }

    /**
     * Handle successful task list retrieval.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTaskSuccess(success: TaskEvent.OnGetTaskSuccess) {
        // If the view is already detached, getView() is null and the event is dropped.
        getView()?.setTaskData(success.taskData)
    }

    /**
     * Handle successful award retrieval; close the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetAwardSuccess(success: TaskEvent.OnGetAwardSuccess) {
        // Award success makes the dialog show the award popup and then close itself.
        getView()?.closeDialog()
    }
}
