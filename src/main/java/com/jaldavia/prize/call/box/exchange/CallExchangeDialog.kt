/*
 * Asks the user to confirm exchanging an amount of one item for the same amount of energy. Both
 * labels show the amount passed to the constructor. The confirm button asks the presenter to
 * exchange, and when the presenter reports success the dialog shows a toast and closes. It can
 * also be closed with cancel, back, or a tap outside.
 */
package com.jaldavia.prize.call.box.exchange

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.prize.R
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.pelridor.xchat_framework.util.util.BellToast

class CallExchangeDialog(ctx: Context, private val amount: Int) : MVPBaseDialog<IExchangeView, CallExchangePresenter>(ctx), IExchangeView {

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun getContentViewId(): Int = R.layout.prize_call_dialog_exchange

    override fun createPresenter(): CallExchangePresenter {
        return CallExchangePresenter()
    }

    override fun initView() {}

    override fun initData() {
        findViewById<TextView>(R.id.prizeTvWishCount)!!.text = "许愿石x$amount"
        findViewById<TextView>(R.id.prizeTvEnergyCount)!!.text = "应援能量x$amount"
    }

    override fun initListener() {
        // 兑换能量 / 关闭
        findViewById<ImageView>(R.id.prizeIvEnergyCancel)!!.setOnClickListener { dismiss() }
        // exchangeEnergy takes no amount, and this tap does not close the dialog; only
        // showExchangeSuccess does.
        findViewById<ImageView>(R.id.prizeIvEnergyConfig)!!.setOnClickListener {
            (presenter as CallExchangePresenter).exchangeEnergy()
        }
    }

    override fun showExchangeSuccess() {
        BellToast.show("兑换成功")
        dismiss()
    }
}
