/*
 * Asks the prize service for the gift list, then forwards the items from the matching success
 * event to the attached view on the main thread. If no view is attached, nothing happens.
 */
package com.jaldavia.prize.call.box.gift

import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrizeCallGiftPresenter : BasePresenter<IPrizeCallGiftView>() {

    fun prizeCallGift(){
        (CoreManager.getCore(IPrizeService::class.java) as IPrizeService).callCtrl.prizeCallGift()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPrizeItemSuccess(
        success: PrizeEvent.GetPrizeItemSuccess
    ) {
        view?.showGiftList(success.items)
    }
}
