/*
 * Forwards the dialog's data query and support requests to the prize service's call controller.
 * Results come back as EventBus events on the main thread and are passed to the attached view. If
 * no view is attached, the events are dropped.
 */
package com.jaldavia.prize.call

import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallPresenter : BasePresenter<ICallView>() {

    fun queryCallPolymeric(){
        CoreManager.getCore(IPrizeService::class.java).callCtrl.queryCallPolymeric()
    }

    fun doSupportTa(callId :Int){
        CoreManager.getCore(IPrizeService::class.java).callCtrl.supportCall(callId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetCallPolymericSuccess(success: PrizeEvent.OnGetCallPolymericSuccess){
        view?.showCallPolymeric(success.polymeric)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  onSupportCallSuccess(success: PrizeEvent.OnSupportCallSuccess){
        view?.showSupportSuccess()
    }
}
