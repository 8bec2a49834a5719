/*
 * Binds each ChairPlayer to a grid cell showing an avatar, a nickname and a selection tick. An
 * empty chair shows a numbered placeholder instead. Selection state lives on the ChairPlayer
 * objects, so the dialog changes isSelect and then asks the adapter to redraw.
 */
package com.jaldavia.room.pk.people

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.info.ChairPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class PkPeopleAdapter(data: List<ChairPlayer>)
    : BaseQuickAdapter<ChairPlayer, BaseViewHolder>(R.layout.room_item_pk_people, data) {

    override fun convert(helper: BaseViewHolder, item: ChairPlayer) {
        convertPlayer(helper, item)
    }

    protected fun convertPlayer(helper: BaseViewHolder, item: ChairPlayer) {
        val ivAvatar = helper.getView<ImageView>(R.id.roomIvPkAvatar)
        val select = helper.getView<ImageView>(R.id.roomIvPkPeopleSelect)
        val nick = helper.getView<TextView>(R.id.roomIvPkNick)
        val flayOwner = helper.getView<FrameLayout>(R.id.roomFlPkOwner)
        // A chair counts as occupied only when both its roomQueue and that queue's member are
        // non-null.
        val member = item.roomQueue?.member
        if (member != null) {
            nick.text = member.nick
            ImageLoadUtils.loadCircleImage(mContext, member.avatar, ivAvatar, R.drawable.ic_default_avatar_e)
            flayOwner.setBackgroundResource(R.drawable.common_base_white_bg)
        } else {
            // Placeholder numbers are one-based from the adapter position, so position 0 is
            // labelled 1号麦位 and position 3 is labelled 4号麦位.
            nick.text = "${helper.adapterPosition + 1}号麦位"
            // Resource id 0 clears any avatar left in a recycled holder from an occupied chair.
            ivAvatar.setImageResource(0)
            flayOwner.setBackgroundResource(R.drawable.room_default_mic_bg)
        }
        // The tick is hidden with GONE for unselected chairs, so it takes no space in the cell.
        if (item.isSelect) {
            select.visibility = View.VISIBLE
        } else {
            select.visibility = View.GONE
        }
    }
}
