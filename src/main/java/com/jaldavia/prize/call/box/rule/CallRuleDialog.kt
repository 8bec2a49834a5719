/*
 * Shows the play rules in a dialog that fills the screen, with a white status bar and dark
 * status-bar icons. It closes on the back key or the close icon. setContentView has to run before
 * bindCloseListener, since the close icon is looked up in the inflated layout.
 */
package com.jaldavia.prize.call.box.rule

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.prize.R

/**
 * 玩法规则弹窗（全屏）
 */
class CallRuleDialog(ctx: Context) : AppCompatDialog(ctx) {

    init {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prize_call_dialog_rule)

        setupWindow()
        bindCloseListener()
    }

    private fun setupWindow() {
        window?.let { win ->
            win.setBackgroundDrawable(ColorDrawable())
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 设置状态栏为白色
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            win.statusBarColor = android.graphics.Color.WHITE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                win.statusBarColor = android.graphics.Color.WHITE
                // LIGHT_STATUS_BAR draws dark status-bar icons so they stay readable on the white
                // bar. The flag exists only from API 23, which is why it sits inside the version
                // check.
                win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    private fun bindCloseListener() {
        findViewById<ImageView>(R.id.callIvClose)!!.setOnClickListener { dismiss() }
    }
}
