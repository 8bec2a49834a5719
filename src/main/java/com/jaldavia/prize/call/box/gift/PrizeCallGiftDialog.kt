/*
 * Bottom-anchored dialog that requests the prize gift list as soon as it is constructed and shows
 * the items in a three-column grid. Construction calls the presenter's prizeCallGift. When the
 * presenter's success handler runs on the main thread, it calls showGiftList, which builds a fresh
 * adapter and binds it to the RecyclerView. The close image dismisses the dialog.
 */
package com.jaldavia.prize.call.box.gift

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.GetPrizeItem
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.DensityUtil

/**
 * 礼物弹窗
 */
class PrizeCallGiftDialog(ctx: Context) : MVPBaseDialog<IPrizeCallGiftView, PrizeCallGiftPresenter>(ctx, R.style.PrizeCallGiftDialog), IPrizeCallGiftView {

    /**
     * Both fields are replaced, not refilled, on each showGiftList call.
     */
    lateinit var mPrizeCallGiftDialogAdapter: BaseQuickAdapter<GetPrizeItem, BaseViewHolder>
    private var prizeItems: ArrayList<GetPrizeItem> = ArrayList()

    /**
     * Tapping outside does not close the dialog, but the back key does. The gift request goes out
     * from construction, before onCreate has run.
     */
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        (presenter as PrizeCallGiftPresenter).prizeCallGift()
    }

    override fun createPresenter(): PrizeCallGiftPresenter {
        return createPrizeCallGiftPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These window settings run after super.onCreate. They pin the dialog to the bottom of the
        // screen at full width, with its height following the content.
        window?.apply {
            val p: WindowManager.LayoutParams = attributes
            p.gravity = Gravity.BOTTOM
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = p
        }
    }

    protected open fun createPrizeCallGiftPresenter(): PrizeCallGiftPresenter {
        return PrizeCallGiftPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.prize_call_gift_dialog
    }

    override fun initView() {

    }

    override fun initListener() {
        findViewById<ImageView>(R.id.prizeIvClose)!!
            .setOnClickListener { dismiss() }
    }

    override fun initData() {

    }

    /**
     * Each call builds a new adapter and layout manager instead of updating the old ones. The
     * spacing decoration is added only when the list has none, so repeated calls do not stack
     * extra 10dp gaps.
     */
    override fun showGiftList(data: List<GetPrizeItem>) {
        prizeItems = data as ArrayList<GetPrizeItem>
        mPrizeCallGiftDialogAdapter = PrizeCallGiftDialogAdapter(prizeItems)
        // Three columns per row.
        val mLayoutManager : GridWrapContentLLManager = GridWrapContentLLManager(context,3)
        //dp to px
        if (findViewById<RecyclerView>(R.id.prizeRvGift)!!.itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.prizeRvGift)!!.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dp2px(BaseApp.application, 10f), false
                )
            )
        }
        findViewById<RecyclerView>(R.id.prizeRvGift)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.prizeRvGift)!!.adapter = mPrizeCallGiftDialogAdapter
        mPrizeCallGiftDialogAdapter.notifyDataSetChanged()
    }

}
