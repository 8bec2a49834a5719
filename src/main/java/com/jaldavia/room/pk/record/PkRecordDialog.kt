/*
 * Shows paged PK history in a bottom dialog with pull-to-refresh and load-more. It asks the
 * presenter for page 1 on creation and on refresh, and for pageIndex on load-more. Answers come
 * back later through showRecords or showToast. pageIndex is the only paging state and both
 * gestures share it, so showRecords uses it to tell a refresh result (page 1) from a page to
 * append.
 */
package com.jaldavia.room.pk.record

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.ui.mvp.BasePresenter
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.pelridor.xchat_core.pk.bean.PkVoteInfo
import com.pelridor.xchat_framework.util.util.BellToast

class PkRecordDialog(context: Context) : MVPBaseDialog<IRecordView, PkRecordPresenter>(context, R.style.GiftBottomSheetDialog), IRecordView {
    /**
     * Starts at 1 so the request in onCreate fetches the first page.
     */
    private var pageIndex = 1
    private var adapter: PkRecordAdapter? = null

    override fun createPresenter(): PkRecordPresenter {
        return newPresenter()
    }

    private fun newPresenter(): PkRecordPresenter {
        return PkRecordPresenter()
    }

    private fun getRecordPresenter(): PkRecordPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getRecordPresenter().queryRecord(pageIndex)
    }

    /**
     * Anchors the window to the bottom at full width and content height. It also swaps the window
     * background for transparent so only the layout's own drawing shows.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
            val color: Int = ContextCompat.getColor(BaseApp.application, android.R.color.transparent)
            dialogWindow.setBackgroundDrawable(ColorDrawable(color))
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.room_dialog_pk_record
    }

    override fun initView() {

    }

    override fun initData() {
        setCanceledOnTouchOutside(true)
        // The non-null assertion throws if the layout lacks this view.
        val srlRefresh = findViewById<SmartRefreshLayout>(R.id.roomSrlPkRefresh)!!
        srlRefresh.setEnableLoadMore(true)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.roomIvPkClose)!!.setOnClickListener { dismiss() }
        val srlRefresh = findViewById<SmartRefreshLayout>(R.id.roomSrlPkRefresh)!!
        srlRefresh.setOnRefreshListener {
            pageIndex = 1
            getRecordPresenter().queryRecord(pageIndex)
        }
        // pageIndex is not advanced here; it already points at the next page because showRecords
        // incremented it after the last success.
        srlRefresh.setOnLoadMoreListener {
            getRecordPresenter().queryRecord(pageIndex)
        }
    }

    // pageIndex holds the next page to request; it advances after each successful load
    override fun showRecords(records: List<PkVoteInfo>) {
        // Example: the first result, even an empty one, builds the adapter and moves pageIndex to
        // 2. A load-more returning 10 records appends them and moves it to 3. An empty page then
        // leaves it at 3. A refresh resets it to 1, replaces the list and sets it to 2.
        if (adapter == null) {
            adapter = PkRecordAdapter(records)
            val wrapContentLLManager = WrapContentLLManager(context)
            wrapContentLLManager.orientation = RecyclerView.VERTICAL
            findViewById<RecyclerView>(R.id.roomRvPkRecycler)!!.apply {
                layoutManager = wrapContentLLManager
                adapter = this@PkRecordDialog.adapter
            }

            val srlRefresh = findViewById<SmartRefreshLayout>(R.id.roomSrlPkRefresh)!!
            srlRefresh.finishRefresh()

            pageIndex++
        } else {
            if (pageIndex == 1) {
                val srlRefresh = findViewById<SmartRefreshLayout>(R.id.roomSrlPkRefresh)!!
                srlRefresh.finishRefresh()

                adapter?.setNewData(records)
                pageIndex++
            } else {
                // An empty later page shows the no-more-data state and leaves pageIndex unchanged.
                if (records.isEmpty()) {
                    val srlRefresh = findViewById<SmartRefreshLayout>(R.id.roomSrlPkRefresh)!!
                    srlRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    val srlRefresh = findViewById<SmartRefreshLayout>(R.id.roomSrlPkRefresh)!!
                    srlRefresh.finishLoadMore()

                    adapter?.addData(records)
                    pageIndex++
                }
            }
        }
    }

    /**
     * On failure, stops whichever indicator is running and leaves pageIndex as it is, so a retry
     * asks for the same page. The view is not asserted here, so a missing refresh layout is
     * skipped instead of throwing.
     */
    override fun showToast(message: String?) {
        BellToast.show(message)
        val srlRefresh = findViewById<SmartRefreshLayout>(R.id.roomSrlPkRefresh)
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
    }
}
