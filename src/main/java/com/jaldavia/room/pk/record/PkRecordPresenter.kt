/*
 * Forwards page requests to the room PK controller and relays its history events to the attached
 * view. Results do not come back from queryRecord; they arrive as event-bus events.
 */
package com.jaldavia.room.pk.record

import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkRecordPresenter : BasePresenter<IRecordView>() {
    fun queryRecord(pageIndex: Int) {
        CoreManager.getCore(IRoomService::class.java).roomBasicMgr.pkCtrl.queryPkHistory(pageIndex)
    }

    /**
     * MAIN delivery keeps the view callbacks on the UI thread. If no view is attached, the event
     * is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPkHisSuccess(success: RoomEvent.OnGetPkHisSuccess) {
        view?.showRecords(success.voteInfos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPkHisFailed(failed: RoomEvent.OnGetPkHisFailed) {
        view?.showToast(failed.errorMessage)
    }
}
