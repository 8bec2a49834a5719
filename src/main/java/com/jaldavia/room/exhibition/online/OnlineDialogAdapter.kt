/*
 * Binds one row per online room member: name, gender icon, rounded avatar, and admin, on-mic and
 * room-owner badges. Row clicks are turned into an admin-user event. Items arrive as Any and are
 * cast in convert. Badge state is read again from the room service's current session and seat
 * control every time a row binds.
 */
package com.jaldavia.room.exhibition.online

import android.view.View
import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.service.api.room.IRoomService
import com.bun.miitmdid.core.JLibrary
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.JavaUtil

class OnlineDialogAdapter(list: List<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.room_dialog_online_item, list) {
    public override fun convert(baseViewHolder: BaseViewHolder, item: Any?) {
        // A non-null item of another type makes the cast throw here, outside the try in
        // bindMember. Null items pass through and are skipped.
        bindMember(baseViewHolder, item as IMChatRoomMember?)
    }

    protected fun bindMember(helper: BaseViewHolder, member: IMChatRoomMember?) {
        if (member == null) {
            return
        }
        try {
            helper.setText(R.id.roomTvName, member.nick)
            // Gender 2 shows the women icon; every other value shows the man icon.
            if (member.gender == 2) {
                helper.setImageResource(R.id.roomIvSex, R.drawable.common_gender_women)
            } else {
                helper.setImageResource(R.id.roomIvSex, R.drawable.common_gender_man)
            }
            val imageView = helper.getView<ImageView>(R.id.roomIvHeadPortrait)

            // A null or empty avatar is overwritten on the member object itself, so later reads of
            // member.avatar see the fallback name too.
            if (null == member.avatar || member.avatar.length == 0) {
                member.avatar = "default_avatar"
            }

            ImageLoadUtils.loadRoundedWithPlaceholder(JLibrary.context, member.avatar, imageView,
                    R.dimen.qb_px_10,R.drawable.ic_default_avatar
                )

            // With an empty account, none of the three badges is set here, and each keeps whatever
            // visibility the row's view already had.
            if (member.account.isNotEmpty()) {
                var isHomeowner = false
                val roomInfo = CoreManager.getCore(IRoomService::class.java).roomSession.roomInfo
                // Example: room uid 1001 and account "1001" mark this member as the room owner;
                // the account is parsed to a Long before the comparison.
                if (roomInfo.uid == JavaUtil.toLong(member.account)) {
                    isHomeowner = true
                }

                var onMic = CoreManager.getCore(IRoomService::class.java).roomBasicMgr.chairCtrl.isOnChair(JavaUtil.toLong(member.account))

                var isAdmin = CoreManager.getCore(IRoomService::class.java).roomSession.setting.isAdmin(member.account)

                val imgMicroPhone = helper.getView<ImageView>(R.id.roomIvMicrophone)
                val imgOwnerHome = helper.getView<ImageView>(R.id.roomIvHomeowner)
                val imgAdmin = helper.getView<ImageView>(R.id.roomIvAdmin)

                // Badges are hidden with GONE set directly, so a hidden badge takes up no layout
                // space.
                if (isAdmin) {
                    helper.setVisible(R.id.roomIvAdmin, true)
                } else {
                    imgAdmin.visibility = View.GONE
                }
                if (onMic) {
                    helper.setVisible(R.id.roomIvMicrophone, true)
                } else {
                    imgMicroPhone.visibility = View.GONE
                }
                if (isHomeowner) {
                    helper.setVisible(R.id.roomIvHomeowner, true)
                } else {
                    imgOwnerHome.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any exception during binding is only printed, and the click listener below is still
            // attached.
            e.printStackTrace()
        }

        // The account is parsed to a uid when the row is clicked, not when it is bound.
        helper.setOnClickListener(R.id.itemRlOnline, View.OnClickListener { CoreUtils.send(RoomAction.OnAdminUserClicked(JavaUtil.toLong(member.account))) })
    }
}
