/*
 * Lets the gift presenter push loaded prize items into its dialog.
 */
package com.jaldavia.prize.call.box.gift

import com.jaldavia.service.api.prize.bean.GetPrizeItem

interface IPrizeCallGiftView {
    fun showGiftList(data: List<GetPrizeItem>)
}
