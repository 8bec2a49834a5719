/*
 * Asks the prize service for the ranking, then passes the rank from the matching success event to
 * the attached view on the main thread. If no view is attached, nothing happens.
 */
package com.jaldavia.prize.call.box.rank

import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrizeCallRankPresenter : BasePresenter<IPrizeCallRankView>() {
    fun prizeCallRank(){
        (CoreManager.getCore(IPrizeService::class.java) as IPrizeService).callCtrl.prizeCallRank()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun prizeCallRankSuccess(
        success: PrizeEvent.GetRankSuccess
    ) {
        view?.showRank(success.rank)
    }
}
