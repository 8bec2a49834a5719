/*
 * Cancelable dialog that only shows the invite rules layout; tapping outside it, pressing back or
 * tapping the close icon dismisses it.
 */
package com.jaldavia.user.invite

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.user.R

internal class InviteRuleDialog(context: Context?) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_dialog_invite_rule)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.userIvInviteClose)!!.setOnClickListener { dismiss() }
    }
}
