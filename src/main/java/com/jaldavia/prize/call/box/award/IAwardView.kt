/*
 * Callback the award presenter uses to hand an open-box result to its dialog.
 */
package com.jaldavia.prize.call.box.award

import com.jaldavia.service.api.prize.bean.PrizeCall

interface IAwardView {
    fun showPrize(prizeCall: PrizeCall)
}
