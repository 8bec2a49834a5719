/*
 * Shows the result of opening a prize box and lets the user open again without leaving the dialog.
 * showPrize picks one of two layouts: a single-gift panel with a fade-and-grow animation when the
 * result holds at most one item, or a three-column grid fed by CallBoxAwardAdapter otherwise. The
 * result's openType is kept so that the multiple-layout again button repeats the same open count,
 * while the single-layout one always asks for one. Both again buttons go through the presenter,
 * and the later success event comes back into showPrize, which refreshes the dialog in place.
 */
package com.jaldavia.prize.call.box.award

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.PrizeCall
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.util.DensityUtil

class CallBoxAwardDialog(context: Context) : MVPBaseDialog<IAwardView, CallBoxAwardPresenter>(context), IAwardView {
    /**
     * Open count of the most recent result; it starts at 1 and is overwritten by every showPrize
     * call.
     */
    private var openType: Int = 1
    /**
     * Built on the first multi-item result and reused afterwards.
     */
    private var adapter: CallBoxAwardAdapter? = null

    override fun getContentViewId(): Int = R.layout.prize_call_dialog_award

    override fun createPresenter(): CallBoxAwardPresenter {
        return CallBoxAwardPresenter()
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        // 单倍关闭
        findViewById<ImageView>(R.id.prizeIvSingleConfig)!!.setOnClickListener { dismiss() }
        // 多倍关闭
        findViewById<ImageView>(R.id.prizeIvMultipleConfig)!!.setOnClickListener { dismiss() }
        // 单倍抽签
        findViewById<ImageView>(R.id.prizeIvSingleAgain)!!.setOnClickListener {
            (presenter as CallBoxAwardPresenter).doOpenBox(1)
        }
        // 多倍抽签
        findViewById<ImageView>(R.id.prizeIvMultipleAgain)!!.setOnClickListener {
            (presenter as CallBoxAwardPresenter).doOpenBox(openType)
        }
    }

    override fun showPrize(prizeCall: PrizeCall) {
        openType = prizeCall.openType
        // This branch reads items[0], so it expects exactly one item; two or more items go to the
        // grid.
        if (prizeCall.items.size <= 1) {
            findViewById<ConstraintLayout>(R.id.prizeRlBoxSingleBg)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.prizeFlBoxMultipleBg)!!.visibility = View.GONE

            ImageLoadUtils.loadPlainImage(context, prizeCall.items[0].picUrl, findViewById<ImageView>(R.id.prizeIvBoxSingleGift))
            findViewById<TextView>(R.id.prizeTvSingleGiftName)!!.text = "${prizeCall.items[0].itemName}x${prizeCall.items[0].num}"
            playSingleGiftAnim()
        } else {
            findViewById<ConstraintLayout>(R.id.prizeRlBoxSingleBg)!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.prizeFlBoxMultipleBg)!!.visibility = View.VISIBLE

            refreshItems(prizeCall.items)

            // The again button's image matches the open count: 1 and 10 have their own images, and
            // any other value, such as 20, gets the open20 image.
            when (openType) {
                1 -> findViewById<ImageView>(R.id.prizeIvMultipleAgain)!!.setImageResource(R.drawable.prize_award_open1)
                10 -> findViewById<ImageView>(R.id.prizeIvMultipleAgain)!!.setImageResource(R.drawable.prize_award_open10)
                else -> findViewById<ImageView>(R.id.prizeIvMultipleAgain)!!.setImageResource(R.drawable.prize_award_open20)
            }
        }
    }

    private fun refreshItems(list: List<PrizeCall.ItemsBean>) {
        // Only the first call builds the adapter and adds the 15dp spacing decoration, because
        // adding a decoration on every result would stack the spacing.
        if (adapter == null) {
            adapter = CallBoxAwardAdapter(list)
            val manager = GridWrapContentLLManager(context, 3)
            findViewById<RecyclerView>(R.id.prizeRvBoxRecycler)!!.addItemDecoration(
                    GridSpacingItemDecoration(DensityUtil.dp2px(context, 15f.toFloat()), false))
            findViewById<RecyclerView>(R.id.prizeRvBoxRecycler)!!.layoutManager = manager
            findViewById<RecyclerView>(R.id.prizeRvBoxRecycler)!!.adapter = adapter
        } else {
            // Later results replace the whole list in the existing adapter.
            adapter!!.setNewData(list)
        }
    }

    /**
     * Fades the single gift in from transparent while scaling both axes from 0 to full size, all
     * together over 500 ms, on each single-item result.
     */
    private fun playSingleGiftAnim() {
        val alphaAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.prizeIvBoxSingleGift), "alpha", 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.prizeIvBoxSingleGift), "scaleX", 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.prizeIvBoxSingleGift), "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            duration = 500
            start()
        }
    }
}
