/*
 * Forwards the dialog's wish-count query and box-open requests to the prize service's call
 * controller, then turns the resulting prize events, delivered on the main thread, into IBoxView
 * calls.
 */
package com.jaldavia.prize.call.box

import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallBoxPresenter : BasePresenter<IBoxView>() {

    /**
     * 查询心愿结果
     */
    fun queryWishCount() {
        CoreManager.getCore(IPrizeService::class.java).callCtrl.queryWishCount()
    }


    /**
     * 抽奖
     */
    fun openBox(count: Int) {
        // Results arrive only as events handled below, not as a return value.
        CoreManager.getCore(IPrizeService::class.java).callCtrl.openBox(count, false)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryWishSuccess(success: PrizeEvent.OnQueryWishSuccess) {
        view?.setWishCount(success.wishCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeSuccess(success: PrizeEvent.OnExchangeSuccess) {
        view?.showExchangeSuccess()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenBoxSuccess(success: PrizeEvent.OnOpenBoxSuccess) {
        // A hit result goes to showRewardPrize, which only records the prize and deducts energy;
        // any other result goes to showOpenPrize, which also plays the animation and shows the
        // award.
        if (success.hit) {
            view?.showRewardPrize(success.prizeCall)
        } else {
            view?.showOpenPrize(success.prizeCall)
        }
    }


}
