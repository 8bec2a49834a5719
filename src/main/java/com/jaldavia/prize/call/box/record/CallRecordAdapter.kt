/*
 * Binds each PrizeCallRecord to a row showing its formatted creation time, gift image, a count and
 * an HTML caption. The count and caption depend on recordType, which the owner sets with
 * setRecordType before handing over new data. Type 1 rows always show "x1" and a caption built
 * from the user's nick, shortened and escaped. Every other type shows the record's own num and a
 * caption with the item name and num.
 */
package com.jaldavia.prize.call.box.record

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.PrizeCallRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.util.TimeUtils

class CallRecordAdapter(list: MutableList<PrizeCallRecord>?) :
    BaseQuickAdapter<PrizeCallRecord, BaseViewHolder>(R.layout.prize_call_item_record, list) {

    /**
     * Starts at 1, the same tab the dialog opens on, so rows are right even before setRecordType
     * is called.
     */
    private var recordType = 1

    override fun convert(helper: BaseViewHolder, recordItem: PrizeCallRecord) {
        val nameTv = helper.getView<TextView>(R.id.prizeTvRecordName)
        val giftIv = helper.getView<ImageView>(R.id.prizeIvRecordGift)
        helper.setText(R.id.prizeTvRecordTime, TimeUtils.formatTime(recordItem.createTime, "yyyy-MM-dd HH:mm:ss"))
        ImageLoadUtils.loadImage(mContext, recordItem.picUrl, giftIv)
        // Any value other than 1 takes this branch, so types 2 and 3 share one layout of text.
        if (recordType != 1) {
            helper.setText(R.id.prizeTvRecordNum, "x${recordItem.num}")
            val name = "开启应援箱获得<font color='#FFEE99'>${recordItem.itemName}${"x"}${recordItem.num}</font>"
            nameTv.text = Html.fromHtml(name)
        } else {
            helper.setText(R.id.prizeTvRecordNum, "x1")
            // Nicks longer than 5 characters keep their first 4 plus "...". For example, "abcdef"
            // becomes "abcd...", while a 5-character nick stays whole.
            var userNick = if (recordItem.nick.length > 5) "${recordItem.nick.substring(0, 4)}..." else recordItem.nick
            // The nick is user input; escape it so it cannot inject markup
            val name = "为<font color='#FFEE99'>${TextUtils.htmlEncode(userNick)}</font>应援助力"
            nameTv.text = Html.fromHtml(name)
        }
    }

    /**
     * Only stores the type; rows already bound keep their old text until they are bound again, so
     * call this before setting new data.
     */
    fun setRecordType(type: Int) {
        recordType = type
    }
}
