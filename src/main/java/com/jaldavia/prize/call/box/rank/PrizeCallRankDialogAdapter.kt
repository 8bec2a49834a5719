/*
 * Binds one ranking row: the nickname, a circular avatar loaded without cache, a gender icon, and
 * a rank marker chosen by adapter position. Positions 0 to 2 each get their own frame and badge
 * drawables. Later rows hide the frame and show a text rank instead.
 */
package com.jaldavia.prize.call.box.rank

import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.Rank
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PrizeCallRankDialogAdapter(list: List<Rank>?) :
    BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.prize_call_rank_dialog_item, list) {

    override fun convert(helper: BaseViewHolder, item: Rank?) {
        bindRankItem(helper, item)
    }

    protected fun bindRankItem(helper: BaseViewHolder, item: Rank?) {
        if (item == null) {
            return
        }

        helper.setText(R.id.prizeTvName, item.nick)
        val prizeCallRankDialogIvHeadPortrait = helper.getView<ImageView>(R.id.prizeCallRankDialogIvHeadPortrait)
        ImageLoadUtils.loadCircleNoCache(mContext, item.avatar, prizeCallRankDialogIvHeadPortrait)

        // recycled rows may have hidden the frame; the top three show it again
        if (helper.adapterPosition in 0..2) {
            helper.setVisible(R.id.prizeCallRankDialogIvHeadPortraitBox, true)
        }
        // Each top-three branch shows the image badge and hides the text rank, and the last branch
        // does the reverse. Because every branch sets both views, a recycled row never shows both
        // markers or keeps an old badge.
        if (helper.adapterPosition == 0) {
            helper.setBackgroundRes(R.id.prizeCallRankDialogIvHeadPortraitBox, R.drawable.prize_call_rank_jin)
            helper.setVisible(R.id.prizeIvRank, true)
            helper.setVisible(R.id.prizeTvRank, false)
            helper.setBackgroundRes(R.id.prizeIvRank, R.drawable.prize_call_rank_paiming1)
        } else if (helper.adapterPosition == 1) {
            helper.setBackgroundRes(R.id.prizeCallRankDialogIvHeadPortraitBox, R.drawable.prize_call_rank_yin)
            helper.setVisible(R.id.prizeIvRank, true)
            helper.setVisible(R.id.prizeTvRank, false)
            helper.setBackgroundRes(R.id.prizeIvRank, R.drawable.prize_call_rank_paiming2)
        } else if (helper.adapterPosition == 2) {
            helper.setBackgroundRes(R.id.prizeCallRankDialogIvHeadPortraitBox, R.drawable.prize_call_rank_tong)
            helper.setVisible(R.id.prizeIvRank, true)
            helper.setVisible(R.id.prizeTvRank, false)
            helper.setBackgroundRes(R.id.prizeIvRank, R.drawable.prize_call_rank_paiming3)
        } else {
            helper.setVisible(R.id.prizeCallRankDialogIvHeadPortraitBox, false)
            helper.setVisible(R.id.prizeIvRank, false)
            helper.setVisible(R.id.prizeTvRank, true)
            // The text rank is one-based, so position 3 shows NO.4 and position 9 shows NO.10.
            helper.setText(R.id.prizeTvRank, "NO." + (helper.adapterPosition + 1))
        }

        // Only gender 2 gets the women icon. Any other value, including 0, falls back to the man
        // icon.
        if (item.gender == 2) {
            helper.setImageResource(R.id.priceIvSex, R.drawable.common_gender_women)
        } else {
            helper.setImageResource(R.id.priceIvSex, R.drawable.common_gender_man)
        }
    }
}
