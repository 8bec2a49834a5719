/*
 * Forwards record queries to the prize service's call controller and relays result events to the
 * attached view on the main thread. Replies arrive as events, not return values, so they may land
 * after the user has switched tabs.
 */
package com.jaldavia.prize.call.box.record

import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrizeCallRecordPresenter : BasePresenter<IRecordView>() {

    fun queryRecord(page: Int, type: Int) {
        CoreManager.getCore(IPrizeService::class.java).getCallCtrl().queryRecord(page, type)
    }

    /**
     * The event's count is passed as the view's type argument, which showRecords compares with the
     * selected tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRecordSuccess(event: PrizeEvent.OnGetRecordSuccess) {
        // 处理成功获取记录的逻辑
        getView()?.showRecords(event.records, event.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRecordFailed(event: PrizeEvent.OnGetRecordFailed) {
        getView()?.showError(event.errorMsg)
    }
}
