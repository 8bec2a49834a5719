/*
 * Shows a help sheet pinned to the bottom of the screen at full width, which closes on an outside
 * tap, the back key or the close icon. onCreate must inflate the layout first, because the window
 * setup, the text filling and the close listener all work on that layout.
 */
package com.jaldavia.prize.call.box.rule

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.prize.R

/**
 * 爱豆计划帮助对话框
 */
class CallHelpDialog(ctx: Context) : AppCompatDialog(ctx, R.style.ErbanBottomSheetDialog) {

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prize_call_dialog_help)

        window?.let { win ->
            val lp = win.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes = lp
        }

        setHelpTexts()
        bindCloseListener()
    }

    private fun setHelpTexts() {
        // The !! throws if the layout lacks this id. Html.fromHtml turns the font tag into a
        // colored span, so only the wrapped words are tinted and the rest keep the view's own
        // color.
        val content1 = findViewById<TextView>(R.id.prizeTvHelpContent1)!!
        content1.text = Html.fromHtml(
            "<font color='#F595FF'>爱豆计划 </font>功能限时推出，现在给你喜欢的爱豆主播应援，增加爱豆魅力。" +
            "让更多小伙伴喜欢你的爱豆"
        )

        val content3 = findViewById<TextView>(R.id.prizeTvHelpContent3)!!
        content3.text = Html.fromHtml(
            "该玩法仅供娱乐，用户获得物品不可反向兑换现金或价值商品。" +
            "<font color='#F595FF'>禁止一切线下交易不正当行为。</font>" +
            "平台将以各类以盈利为目的交易行为进行严厉打击"
        )
    }

    private fun bindCloseListener() {
        findViewById<ImageView>(R.id.callIvClose)!!.setOnClickListener { dismiss() }
    }
}
