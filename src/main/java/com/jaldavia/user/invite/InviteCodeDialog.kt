/*
 * Cancelable dialog where the user types an invitation code. Confirming trims the entered text,
 * hands it to the user service's invite controller and closes the dialog, while the close icon
 * only dismisses it.
 */
package com.jaldavia.user.invite

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.R
import com.pelridor.xchat_framework.coremanager.CoreManager

internal class InviteCodeDialog(context: Context?) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_dialog_invite_code)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.userIvInviteClose)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.userBtnInviteOk)!!.setOnClickListener {
            val userService = CoreManager.getCore(IUserService::class.java)
            // The trimmed text is sent even when it is empty, and the dialog dismisses right away
            // without waiting for any result.
            userService.mgr.inviteCtrl.sendInvite(findViewById<EditText>(R.id.userEtInviteCode)!!.text.toString().trim())
            dismiss()
        }
    }
}
