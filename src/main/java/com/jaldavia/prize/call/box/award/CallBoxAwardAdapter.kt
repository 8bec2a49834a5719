/*
 * Turns each prize item of an open-box result into one grid cell, loading the item's picture into
 * the gift image and labelling it with its name, "x", then its count. The award dialog creates it
 * with the first multi-item list and later replaces that list through setNewData.
 */
package com.jaldavia.prize.call.box.award

import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.PrizeCall
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CallBoxAwardAdapter(list: List<PrizeCall.ItemsBean>) : BaseQuickAdapter<PrizeCall.ItemsBean, BaseViewHolder>(R.layout.prize_call_item_award, list) {

    override fun convert(helper: BaseViewHolder, item: PrizeCall.ItemsBean?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, bean: PrizeCall.ItemsBean?) {
        val giftView = helper.getView<ImageView>(R.id.prizeIvBoxGift)
        val giftName = helper.getView<TextView>(R.id.prizeTvBoxGiftName)

        mContext.let {
            ImageLoadUtils.loadPlainImage(it, bean!!.picUrl, giftView)
        }

        // For an item named Rose with num 3 the label reads "Rosex3"; bean must be non-null here,
        // as the !! above already requires.
        giftName.text = "${bean!!.itemName}x${bean.num}"
    }
}
