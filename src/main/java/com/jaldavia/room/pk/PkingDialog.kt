/*
 * Shows a PK that is already running: both contestants' avatars and nicknames from the PkBean,
 * each side's current score, and a countdown text set from outside. onCreate inflates the layout,
 * clears the window background, binds the static views and then fills in the scores. setPkProgress
 * and setPkTime look up views with !!, so they are only usable after the dialog has been created.
 * onAttachedToWindow decides from the room session whether the finish button is shown, and that
 * button ends the PK through the room service before closing.
 */
package com.jaldavia.room.pk

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.ui.common.widget.CircleImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.IRoomService
import com.pelridor.xchat_core.pk.bean.PkBean
import com.pelridor.xchat_framework.coremanager.CoreManager

class PkingDialog(
    context: Context,
    private val pkInfo: PkBean
) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.room_dialog_pking)
        window?.run {
            val color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent)
            val backgroundDrawable = ColorDrawable(color)
            setBackgroundDrawable(backgroundDrawable)
        }
        bindViews()
        setPkProgress(pkInfo)
    }

    private fun bindViews() {
        // Close only dismisses this dialog, without calling finishPk.
        findViewById<ImageView>(R.id.roomIvPkClose)!!.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.roomIvPkFinish)!!.setOnClickListener {
            // finishPk is called before dismiss, so the request is issued even though the dialog
            // goes away at once.
            CoreManager.getCore(IRoomService::class.java).roomBasicMgr.pkCtrl.finishPk()
            dismiss()
        }
        ImageLoadUtils.loadCircleImage(
            context,
            pkInfo?.initiateAvatar,
            findViewById<CircleImageView>(R.id.roomIvPkAvatarA),
            R.drawable.ic_default_avatar_e
        )
        ImageLoadUtils.loadCircleImage(
            context,
            pkInfo?.receiveAvatar,
            findViewById<CircleImageView>(R.id.roomIvPkAvatarB),
            R.drawable.ic_default_avatar_e
        )
        findViewById<TextView>(R.id.roomTvPkNameA)!!.text = pkInfo?.initiateNick
        findViewById<TextView>(R.id.roomTvPkNameB)!!.text = pkInfo?.receiveNick
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val roomService = CoreManager.getCore(IRoomService::class.java)
        val session = roomService.roomSession
        val master = session.master
        // The finish button is visible for the room owner, or for an admin who is also seated on a
        // chair. Any other user, including an admin off the chairs, has it hidden.
        if (!master.isRoomOwner) {
            val setting = session.setting
            if (!setting.isSelfAdmin) {
                findViewById<ImageView>(R.id.roomIvPkFinish)!!.visibility = View.GONE
            } else {
                val chairs = session.chairsInfo
                if (!chairs.isSelfOnChair) {
                    findViewById<ImageView>(R.id.roomIvPkFinish)!!.visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.roomIvPkFinish)!!.visibility = View.VISIBLE
                }
            }
        } else {
            findViewById<ImageView>(R.id.roomIvPkFinish)!!.visibility = View.VISIBLE
        }
    }

    fun setPkProgress(bean: PkBean?) {
        // Scores are shown with toString, so a null bean shows the text null on both sides.
        findViewById<TextView>(R.id.roomTvPkProcessA)!!.text = bean?.redCamp.toString()
        findViewById<TextView>(R.id.roomTvPkProcessB)!!.text = bean?.blueCamp.toString()

    }

    fun setPkTime(time: String) {
        findViewById<TextView>(R.id.roomTvPkProcessTime)!!.text = time
    }
}
