/*
 * Connects the award dialog to the prize service. doOpenBox asks the service's call controller to
 * open boxes, and an open-box success event is handled on the main thread.
 */
package com.jaldavia.prize.call.box.award

import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallBoxAwardPresenter : BasePresenter<IAwardView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenBoxSuccess(success: PrizeEvent.OnOpenBoxSuccess) {
        // With no view attached the result is dropped.
        getView()?.showPrize(success.prizeCall)
    }

    fun doOpenBox(openType: Int) {
        CoreManager.getCore(IPrizeService::class.java).callCtrl.openBox(openType, true)
    }
}
