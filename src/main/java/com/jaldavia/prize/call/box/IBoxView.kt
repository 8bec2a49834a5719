/*
 * Lists the callbacks CallBoxPresenter makes on the prize-box dialog.
 */
package com.jaldavia.prize.call.box

import com.jaldavia.service.api.prize.bean.PrizeCall

interface IBoxView {
    fun setWishCount(wishCount: Int)
    fun showExchangeSuccess()
    fun showOpenPrize(prize: PrizeCall)     //开启结果
    fun showRewardPrize(prize: PrizeCall)
}
