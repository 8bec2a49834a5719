/*
 * Binds each invited user to a row: circular avatar, nickname, gender marker and formatted invite
 * time. Tapping the avatar opens that user's profile screen.
 */
package com.jaldavia.user.invite.count

import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.invite.InviteUser
import com.jaldavia.user.R
import com.jaldavia.user.main.UserInfoActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.util.TimeUtils

class InviteUserAdapter(data: List<InviteUser>):
    BaseQuickAdapter<InviteUser, BaseViewHolder>(R.layout.user_item_invite_user, data) {

    override fun convert(helper: BaseViewHolder, item: InviteUser) {

        val ivInviteAvatar: ImageView = helper.getView(R.id.userIvInviteAvatar)
        val tvInviteNick: TextView = helper.getView(R.id.userIvInviteNick)
        val ivInviteGender: ImageView = helper.getView(R.id.userIvInviteGender)
        val tvInviteTime: TextView = helper.getView(R.id.userIvInviteTime)

        ImageLoadUtils.loadCircleImage(mContext, item.avatar, ivInviteAvatar)

        tvInviteNick.text = item.nick

        // The icon is selected only when gender equals 2; any other value unselects it, which also
        // resets recycled rows.
        ivInviteGender.isSelected = (item.gender == 2)

        // The pattern gives year/month/day with 24-hour time.
        tvInviteTime.text = TimeUtils.getDateTimeString(item.createTime, "yyyy/MM/dd HH:mm:ss")

        ivInviteAvatar.setOnClickListener {
            UserInfoActivity.start(mContext, item.uid)
        }
    }
}
