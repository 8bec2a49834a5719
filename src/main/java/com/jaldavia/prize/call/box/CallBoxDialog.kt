/*
 * Shows a bottom-anchored dialog where the user spends energy to open a prize box 1, 10 or 20
 * times, exchanges wishes for energy, and opens side dialogs for rules, help, rank, gifts and
 * records. Open-button clicks go to CallBoxPresenter, whose event handlers call back into
 * setWishCount, showExchangeSuccess, showOpenPrize or showRewardPrize. Energy is kept locally: it
 * starts from the constructor value, grows on an exchange and shrinks by each prize's openType.
 * While the opening animation plays, the opening flag blocks every button until the animation
 * finishes or fails to parse, and then the award dialog shows the stored prize.
 */
package com.jaldavia.prize.call.box

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.jaldavia.prize.R
import com.jaldavia.prize.call.box.award.CallBoxAwardDialog
import com.jaldavia.prize.call.box.exchange.CallExchangeDialog
import com.jaldavia.prize.call.box.gift.PrizeCallGiftDialog
import com.jaldavia.prize.call.box.rank.PrizeCallRankDialog
import com.jaldavia.prize.call.box.record.PrizeCallRecordDialog
import com.jaldavia.prize.call.box.rule.CallHelpDialog
import com.jaldavia.prize.call.box.rule.CallRuleDialog
import com.jaldavia.service.api.prize.bean.PrizeCall
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.android.synthetic.main.prize_call_dialog_box.*

class CallBoxDialog(ctx: Context, private var energy: Int) : MVPBaseDialog<IBoxView, CallBoxPresenter>(ctx, R.style.ErbanBottomSheetDialog), IBoxView {

    // Last count from setWishCount; it decides whether the exchange button can be used and is the
    // amount added to energy when an exchange succeeds.
    private var wishCount = 0   //心愿数量
    // Must be set before showAwardDialog runs, because that method dereferences it with !!.
    private var prize: PrizeCall? = null    //获得的奖项
    // True only between playOpenAnim and finishOpenAnim, so with animations off it never becomes
    // true.
    private var opening = false //正在开启宝箱中
    // Toggled by the anim button; when false, an ordinary result skips the opening animation and
    // shows the award dialog at once.
    private var animOn = true   //是否开启动画

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Anchors the window at the bottom, full width and as tall as its content; the attributes
        // are written back so the changes take effect.
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        (presenter as CallBoxPresenter).queryWishCount()
    }

    override fun createPresenter(): CallBoxPresenter {
        return CallBoxPresenter()
    }


    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }


    override fun getContentViewId(): Int {
        return R.layout.prize_call_dialog_box
    }

    override fun initView() {
    }

    override fun initData() {
        // Clears any drawable left on the opening view and limits it to one loop, so onFinished
        // fires once per opening.
        prizeSvgaCallOpenBox.stopAnimation(true)
        prizeSvgaCallOpenBox.setLoops(1)
        playDefaultAnim()
        // Shows the constructor energy, but only if it is not negative.
        refreshEnergy()
    }

    override fun initListener() {

        prizeCallBoxRule.setOnClickListener {
            if (!opening) CallRuleDialog(context).show()

        }

        prizeIvCallExchange.setOnClickListener {
            // Needs at least one wish; the exchange dialog receives the current count.
            if (wishCount > 0 && !opening) CallExchangeDialog(context, wishCount).show()

        }

        prizeCallBoxHelp.setOnClickListener {
            if (!opening) CallHelpDialog(context).show()
        }

        prizeCallBoxClose.setOnClickListener {
            if (!opening) dismiss()
        }

        prizeCallBoxOpen1.setOnClickListener {
            // Each open button sends its count to the presenter; the result comes back later
            // through the event handlers, and energy changes only then.
            if (!opening) (presenter as CallBoxPresenter).openBox(1)
        }

        prizeCallBoxOpen10.setOnClickListener {
            if (!opening) (presenter as CallBoxPresenter).openBox(10)
        }

        prizeCallBoxOpen20.setOnClickListener {
            if (!opening) (presenter as CallBoxPresenter).openBox(20)
        }

        prizeCallBoxRank.setOnClickListener {
            if (!opening) PrizeCallRankDialog(context).show()
        }

        prizeCallBoxGift.setOnClickListener {
            if (!opening) PrizeCallGiftDialog(context).show()
        }

        prizeCallBoxRecord.setOnClickListener {
            if (!opening) PrizeCallRecordDialog(context).show()
        }

        prizeCallBoxAnim.setOnClickListener {
            if (!opening) {
                // The setting cannot change mid-animation, so an opening already in progress is
                // not affected.
                animOn = !animOn
                if (animOn) {
                    prizeCallBoxAnim.setImageResource(R.drawable.prize_call_box_gift_anim_on)
                } else {
                    prizeCallBoxAnim.setImageResource(R.drawable.prize_call_box_gift_anim_off)
                }
            }
        }

        // onFinished is the normal way out of the opening state: it clears the flag, restores the
        // idle box and shows the award.
        prizeSvgaCallOpenBox.setCallback(object : SVGACallback {
            // 开箱动画播放结束
            override fun onFinished() {
                finishOpenAnim()
            }

            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        })
    }

    private fun playDefaultAnim() {
        // A parse failure is ignored, which leaves the idle box without animation.
        SVGAParser(context).parse("prize_call_box_default.svga", object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                prizeSvgaCallBox.setImageDrawable(drawable)
                prizeSvgaCallBox.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    private fun playOpenAnim() {
        // Set before the asynchronous parse, so buttons are blocked while the file is still
        // loading.
        opening = true
        SVGAParser(context).parse("prize_call_open_box.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                prizeSvgaCallOpenBox.setImageDrawable(drawable)
                // Swaps the idle box for the opening animation; finishOpenAnim reverses the swap.
                prizeSvgaCallOpenBox.visibility = View.VISIBLE
                prizeSvgaCallBox.visibility = View.GONE
                prizeSvgaCallOpenBox.startAnimation()

            }

            override fun onError() {
                // On a parse error the award is still shown and the flag is cleared, so the dialog
                // does not stay locked.
                finishOpenAnim()
            }
        })
    }

    private fun finishOpenAnim() {
        opening = false
        prizeSvgaCallOpenBox.visibility = View.GONE
        prizeSvgaCallBox.visibility = View.VISIBLE
        showAwardDialog()
    }

    private fun refreshEnergy() {
        // A negative value leaves the previous text in place; for example, energy 3 minus an
        // openType of 10 gives -7, and the label keeps showing 3.
        if (energy >= 0) {
            prizeTvEnergyCount.text = energy.toString()
        }
    }

    /**
     * 显示心愿数量
     */
    override fun setWishCount(count: Int) {
        this.wishCount = count
        prizeIvCallExchange.visibility = if (count > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    /**
     * 兑换成功：心愿数量加到能量上
     */
    override fun showExchangeSuccess() {
        // For example, energy 5 and 3 wishes give 8; the button is then hidden, so no further
        // exchange can be started from it.
        energy += wishCount
        prizeIvCallExchange.visibility = View.GONE
        refreshEnergy()
    }


    /**
     * 普通抽奖结果
     */
    override fun showOpenPrize(prizeCall: PrizeCall) {
        this.prize = prizeCall
        // prize is stored first because both branches end in showAwardDialog.
        if (animOn) playOpenAnim() else showAwardDialog()
        // Energy drops as soon as the result arrives, before the animation ends; for example, 30
        // with an openType of 10 shows 20.
        energy -= prizeCall.openType
        refreshEnergy()
    }


    /**
     * 只记录奖项并扣减能量，不弹出奖励
     */
    override fun showRewardPrize(prize: PrizeCall) {
        this.prize = prize
        energy -= prize.openType
        refreshEnergy()
    }

    private fun showAwardDialog() {
        val awardDialog = CallBoxAwardDialog(context)
        awardDialog.show()
        // Throws if prize is null, so this must only follow a stored result.
        awardDialog.showPrize(prize!!)
    }

}
