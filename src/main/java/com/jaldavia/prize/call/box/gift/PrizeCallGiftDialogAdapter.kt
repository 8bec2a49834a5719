/*
 * Binds each prize item into a grid cell: its gold cost as text, its name, and an image loaded
 * from itemUrl. The first position gets its own frame and a visible luck badge. Every later
 * position gets the second frame with the badge hidden.
 */
package com.jaldavia.prize.call.box.gift

import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.GetPrizeItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PrizeCallGiftDialogAdapter(list: List<GetPrizeItem>?) :
    BaseQuickAdapter<GetPrizeItem, BaseViewHolder>(R.layout.prize_call_gift_dialog_item, list) {

    override fun convert(helper: BaseViewHolder, item: GetPrizeItem?) {
        bindGiftItem(helper, item)
    }

    protected fun bindGiftItem(helper: BaseViewHolder, item: GetPrizeItem?) {
        if (item == null) {
            return
        }

        helper.setText(R.id.prizeTvGold,"" + item.goldCost)
        helper.setText(R.id.prizeTvTitle,item.itemName)

        // Both branches set the frame and the badge, so a recycled cell never keeps the
        // first-position look.
        if (helper.adapterPosition == 0){
            helper.setImageResource(R.id.prizeIvbackground,R.drawable.prize_call_gift_dialog_liwukuang)
            helper.setVisible(R.id.prizeIvluck,true)
        }else{
            helper.setImageResource(R.id.prizeIvbackground,R.drawable.prize_call_gift_dialog_liwukuang2)
            helper.setVisible(R.id.prizeIvluck,false)
        }

        val ivCommodity = helper.getView<ImageView>(R.id.prizeIvCommodity)
        ImageLoadUtils.loadPlainImage(mContext,item.itemUrl,ivCommodity)
    }
}
