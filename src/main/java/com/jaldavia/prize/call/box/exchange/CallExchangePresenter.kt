/*
 * Forwards the exchange request to the prize service's call controller. When an exchange success
 * event arrives on the main thread, it tells the attached view, if there is one, to show success.
 */
package com.jaldavia.prize.call.box.exchange

import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallExchangePresenter : BasePresenter<IExchangeView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeSuccess(success: PrizeEvent.OnExchangeSuccess) {
        getView()?.showExchangeSuccess()
    }

    fun exchangeEnergy() {
        CoreManager.getCore(IPrizeService::class.java).callCtrl.exchangeEnergy()
    }
}
