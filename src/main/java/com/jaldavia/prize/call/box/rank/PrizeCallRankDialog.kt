/*
 * Bottom-anchored dialog that requests the prize ranking when constructed and shows it as a
 * vertical list. When the presenter's success event arrives, it calls showRank. That method
 * toggles an empty-state image and text, then binds a new adapter to the RecyclerView. The close
 * image dismisses the dialog.
 */
package com.jaldavia.prize.call.box.rank

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.GetRank
import com.jaldavia.service.api.prize.bean.Rank
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PrizeCallRankDialog(ctx: Context) : MVPBaseDialog<IPrizeCallRankView, PrizeCallRankPresenter>(ctx, R.style.PrizeCallRankDialog), IPrizeCallRankView {

    lateinit var mPrizeCallRankDialogAdapter: BaseQuickAdapter<Rank, BaseViewHolder>
    private var rankItems: ArrayList<Rank> = ArrayList()

    /**
     * The request goes out before onCreate has built any views. showRank looks the views up only
     * when the presenter delivers the result.
     */
    init {
        (presenter as PrizeCallRankPresenter).prizeCallRank()
    }

    override fun createPresenter(): PrizeCallRankPresenter {
        return createPrizeCallRankPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After super.onCreate, the window is pinned to the bottom of the screen at full width,
        // with its height wrapping the content.
        window?.apply {
            val p: WindowManager.LayoutParams = attributes
            p.gravity = Gravity.BOTTOM
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = p
        }
    }

    protected open fun createPrizeCallRankPresenter(): PrizeCallRankPresenter {
        return PrizeCallRankPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.prize_call_rank_dialog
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
     * An empty rankList shows the placeholder image and text. Otherwise both are set to INVISIBLE,
     * so they still take up layout space, unlike GONE.
     */
    override fun showRank(data: GetRank) {
        rankItems = data.rankList as ArrayList<Rank>

        if (rankItems.size == 0) {
            findViewById<ImageView>(R.id.prizeIvNull)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.prizeTvNull)!!.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.prizeIvNull)!!.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.prizeTvNull)!!.visibility = View.INVISIBLE
        }

        // A new adapter and layout manager are set on every call, replacing whatever list was
        // bound before.
        mPrizeCallRankDialogAdapter = PrizeCallRankDialogAdapter(rankItems)

        findViewById<RecyclerView>(R.id.prizeRvRank)!!.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.prizeRvRank)!!.adapter = mPrizeCallRankDialogAdapter
        mPrizeCallRankDialogAdapter.notifyDataSetChanged()
    }
}
