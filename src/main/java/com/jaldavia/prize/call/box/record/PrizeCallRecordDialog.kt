/*
 * Shows a bottom sheet of prize records split into three radio tabs, types 1, 2 and 3. Each tab
 * has its own cached list and next-page number, and all tabs share one CallRecordAdapter. Tab
 * clicks, pull-to-refresh and load-more each set refreshing and then call presenter.queryRecord.
 * Results come back through showRecords, which reads refreshing to decide whether to replace or
 * append that tab's list. Every result or error ends in finishLoading, which closes the progress
 * dialog and both refresh indicators.
 */
package com.jaldavia.prize.call.box.record

import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.PrizeCallRecord
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.pelridor.xchat_framework.util.util.BellToast

class PrizeCallRecordDialog(context: Context) :
    MVPBaseDialog<IRecordView, PrizeCallRecordPresenter>(context, R.style.ErbanBottomSheetDialog), IRecordView {

    private var adapter: CallRecordAdapter? = null
    private var dialogManager: DialogManager? = null

    /**
     * Per-tab caches, created on the first result for that tab. They survive tab switches, so
     * returning to a loaded tab shows them without a new request.
     */
    private var callRecords: MutableList<PrizeCallRecord>? = null
    private var supportRecords: MutableList<PrizeCallRecord>? = null
    private var luckyRecords: MutableList<PrizeCallRecord>? = null

    /**
     * Never reassigned here, so every first load and every refresh asks for page 1.
     */
    private var currentPage = 1
    /**
     * Maps record type to the next page to request. A missing key reads as 0, meaning the tab has
     * had no successful result yet. For example, a refresh that returns rows sets the value to 1
     * and then to 2, so the next load-more asks for page 2.
     */
    private val pageCounts = SparseIntArray()
    /**
     * True makes the next result replace the tab's list, and false makes it append. It must be set
     * before each query because showRecords reads it only when the reply arrives.
     */
    private var refreshing = true
    /**
     * The selected tab, 1, 2 or 3; showRecords drops results whose type differs from it.
     */
    private var recordType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置对话框位置和大小
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val rgBtn = findViewById<RadioGroup>(R.id.prizeRgRecordBtn)!!
        val rbCall: RadioButton = findViewById(R.id.prizeRgRecordCall)!!
        // RadioGroup.check does not fire rbCall's click listener, so this selects the first tab
        // without a second query.
        rgBtn.check(rbCall.id)

        showLoading()
        // Initial load: page 1 of tab 1, with refreshing still true from its declaration.
        presenter.queryRecord(currentPage, recordType)
    }

    override fun createPresenter(): PrizeCallRecordPresenter {
        return PrizeCallRecordPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.prize_call_dialog_record
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {

        val ivClose = findViewById<ImageView>(R.id.prizeIvRecordClose)!!
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        findViewById<SmartRefreshLayout>(R.id.prizeRecordRefresh)!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                refreshing = false
                // A tab that has never loaded has no page to continue from, so only the indicator
                // is stopped. Otherwise the stored next-page number is requested and the reply is
                // appended.
                if (presenter != null && pageCounts.get(recordType) > 0) {
                    presenter?.queryRecord(pageCounts.get(recordType), recordType)
                } else {
                    finishLoading()
                }
            }
        })
        findViewById<SmartRefreshLayout>(R.id.prizeRecordRefresh)!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Re-requests page 1 for the selected tab; because refreshing is true, the reply
                // clears the old list first.
                refreshing = true
                if (presenter != null) {
                    presenter?.queryRecord(currentPage, recordType)
                } else {
                    finishLoading()
                }
            }
        })

        val rbCall: RadioButton = findViewById(R.id.prizeRgRecordCall)!!
        rbCall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the tab already selected does nothing. Otherwise, a tab never loaded is
                // fetched, a loaded tab with rows shows its cache, and a loaded but empty tab
                // shows the placeholder.
                if (recordType != 1) {
                    recordType = 1
                    if (pageCounts.get(recordType) == 0) {
                        refreshing = true
                        showLoading()
                        presenter?.queryRecord(currentPage, recordType)
                    } else if (callRecords != null && !callRecords!!.isEmpty()) {
                        updateRecordList(callRecords!!)
                    } else {
                        showEmptyView()
                    }
                }
            }
        })
        val rbSupport: RadioButton = findViewById(R.id.prizeRgRecordSupport)!!
        rbSupport.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (recordType != 2) {
                    recordType = 2
                    if (pageCounts.get(recordType) == 0) {
                        refreshing = true
                        showLoading()
                        presenter?.queryRecord(currentPage, recordType)
                    } else if (supportRecords != null && !supportRecords!!.isEmpty()) {
                        updateRecordList(supportRecords!!)
                    } else {
                        showEmptyView()
                    }
                }
            }
        })
        val rbLucky: RadioButton = findViewById(R.id.prizeRgRecordLucky)!!
        rbLucky.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (recordType != 3) {
                    recordType = 3
                    if (pageCounts.get(recordType) == 0) {
                        refreshing = true
                        showLoading()
                        presenter?.queryRecord(currentPage, recordType)
                    } else if (luckyRecords != null && !luckyRecords!!.isEmpty()) {
                        updateRecordList(luckyRecords!!)
                    } else {
                        showEmptyView()
                    }
                }
            }
        })
    }

    /**
     * Hides the list and shows the no-data layout; updateRecordList reverses both.
     */
    private fun showEmptyView() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.prizeRecordRefresh)!!
        refreshLayout.setVisibility(View.GONE)
        val llEmpty = findViewById<LinearLayout>(R.id.prizeLlRecordNoData)!!
        llEmpty.visibility = View.VISIBLE
    }

    override fun showRecords(records: List<PrizeCallRecord>, type: Int) {
        finishLoading()
        // A result for a tab that is no longer shown is dropped; that tab fetches again when opened.
        if (type != recordType) {
            return
        }
        // Only 1 and 2 have their own branches; any other type, including 3, fills luckyRecords.
        when (type) {
            1 -> {
                if (callRecords == null) {
                    callRecords = mutableListOf()
                }
                // A refresh resets the page to 1 before the rows are counted. An empty refresh
                // therefore leaves 1 with an empty list, and switching back to that tab shows the
                // placeholder.
                if (refreshing) {
                    callRecords?.clear()
                    pageCounts.put(type, 1)
                }
                // On load-more, an empty page changes nothing, not even the page number, so the
                // next load-more asks for the same page again.
                if (!records.isEmpty()) {
                    callRecords?.addAll(records)
                    updateRecordList(callRecords!!)
                    pageCounts.put(type, pageCounts.get(type) + 1)
                } else if (refreshing) {
                    showEmptyView()
                }
            }
            2 -> {
                if (supportRecords == null) {
                    supportRecords = mutableListOf()
                }
                if (refreshing) {
                    supportRecords?.clear()
                    pageCounts.put(type, 1)
                }
                if (!records.isEmpty()) {
                    supportRecords?.addAll(records)
                    updateRecordList(supportRecords!!)
                    pageCounts.put(type, pageCounts.get(type) + 1)
                } else if (refreshing) {
                    showEmptyView()
                }
            }
            else -> {
                if (luckyRecords == null) {
                    luckyRecords = mutableListOf()
                }
                if (refreshing) {
                    luckyRecords?.clear()
                    pageCounts.put(type, 1)
                }
                if (!records.isEmpty()) {
                    luckyRecords?.addAll(records)
                    updateRecordList(luckyRecords!!)
                    pageCounts.put(type, pageCounts.get(type) + 1)
                } else if (refreshing) {
                    showEmptyView()
                }
            }
        }
    }

    /**
     * On error, the cached lists and page numbers stay as they were, so the user can retry by
     * refreshing or loading more.
     */
    override fun showError(msg: String) {
        finishLoading()
        BellToast.show(msg)
    }

    /**
     * Both indicators are finished on every reply, because the reply does not say whether a
     * refresh or a load-more started it.
     */
    private fun finishLoading() {
        dismissLoading()
        findViewById<SmartRefreshLayout>(R.id.prizeRecordRefresh)!!.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.prizeRecordRefresh)!!.finishLoadMore()
    }

    private fun updateRecordList(records: MutableList<PrizeCallRecord>) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.prizeRecordRefresh)!!
        refreshLayout.setVisibility(View.VISIBLE)
        val llEmpty = findViewById<LinearLayout>(R.id.prizeLlRecordNoData)!!
        llEmpty.visibility = View.GONE

        // The adapter is built and attached to the RecyclerView once. Later calls set the type
        // first and then swap the data, so rebound rows use the caption of the new tab.
        if (adapter == null) {
            adapter = CallRecordAdapter(records)
            adapter?.setRecordType(recordType)
            val layoutManager = WrapContentLLManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            findViewById<RecyclerView>(R.id.prizeRvRecordRecycler)!!.apply {
                this.layoutManager = layoutManager
                adapter = this@PrizeCallRecordDialog.adapter
            }
        } else {
            adapter?.setRecordType(recordType)
            adapter?.setNewData(records)
        }
    }

    private fun showLoading() {
        // One DialogManager is created lazily and reused for every progress dialog the dialog
        // shows.
        if (dialogManager == null) {
            dialogManager = DialogManager(context)
        }
        dialogManager?.showProgressDialog(context)
    }

    private fun dismissLoading() {
        dialogManager?.dismissDialog()
    }

    companion object
}
