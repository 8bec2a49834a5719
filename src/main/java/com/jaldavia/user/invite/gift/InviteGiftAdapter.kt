/*
 * Binds each invite gift pack to a row: icon, name, progress text, description and a claim button
 * whose image depends on the pack's state. Tapping the button asks the invite control to claim the
 * pack, but only in state 1.
 */
package com.jaldavia.user.invite.gift

import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.invite.InviteGift
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.coremanager.CoreManager

class InviteGiftAdapter(data: List<InviteGift>):
        BaseQuickAdapter<InviteGift, BaseViewHolder>(R.layout.user_item_invite_gift, data) {

    override fun convert(helper: BaseViewHolder, item: InviteGift) {

        val ivInviteGiftIcon: ImageView = helper.getView(R.id.userIvInviteGiftIcon)
        val tvInviteGiftName: TextView = helper.getView(R.id.userIvInviteGiftName)
        val tvInviteGiftPeople: TextView = helper.getView(R.id.userIvInviteGiftPeople)
        val tvInviteGiftContent: TextView = helper.getView(R.id.userIvInviteGiftContent)
        val tvInviteGiftGet: ImageView = helper.getView(R.id.userIvInviteGiftGet)

        ImageLoadUtils.loadPlainImage(mContext, item.packIcon, ivInviteGiftIcon)

        tvInviteGiftName.text = item.packName

        // Example: currentNumber 3 and packNumber 5 give 已邀请人数（3/5）人.
        tvInviteGiftPeople.text = "已邀请人数（" +item.currentNumber + "/" + item.packNumber + "）人"

        tvInviteGiftContent.text = item.content

        // States 0 and 1 each have their own image; every other value, including unexpected ones,
        // falls through to the third image.
        if (item.state == 0) {
            tvInviteGiftGet.setImageResource(R.drawable.user_btn_invite_not_gift_get)
        } else if (item.state == 1) {
            tvInviteGiftGet.setImageResource(R.drawable.user_btn_invite_sure_gift_get)
        } else {
            tvInviteGiftGet.setImageResource(R.drawable.user_btn_invite_is_gift_get)
        }

        tvInviteGiftGet.setOnClickListener {
            // Clicks in any other state do nothing. The request passes the id as a string, and the
            // row itself is not changed here.
            if (item.state == 1) {
                CoreManager.getCore(IUserService::class.java).mgr.getInviteCtrl().receiveInviteGift(item.id.toString())
            }
        }
    }
}
