/*
 * Lets the rank presenter push a loaded ranking into its dialog.
 */
package com.jaldavia.prize.call.box.rank

import com.jaldavia.service.api.prize.bean.GetRank

interface IPrizeCallRankView {
    fun showRank(data: GetRank)
}
