package com.jaldavia.mobile.ui.me.bills.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseFragment;
import com.jaldavia.mobile.ui.me.bills.adapter.BillBaseAdapter;
import com.jaldavia.ui.BaseToolBar;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.IncomeInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A page of bill records inside NewBillActivity (or BillActivity): a tool bar whose back button
 * returns the pager to its first page, the chosen day (the right button opens a date picker),
 * and a pull-to-refresh list of dataList. Pull to refresh and a new date load page 1 again
 * through requestBills (which by default calls requestData); subclasses fill the list from the
 * answers and use the status pages of BaseFragment (inside status_layout) when there is none.
 */
public abstract class BillBaseFragment extends BaseFragment implements OnDateSetListener {

    /** Bill kinds of GET /billrecord/get (its "type" parameter). */
    public static final int TYPE_GIFT_INCOME = 1;
    public static final int TYPE_GIFT_EXPEND = 2;
    public static final int TYPE_CHARGE = 3;
    public static final int TYPE_WITHDRAW = 4;

    protected static final int PAGE_SIZE = 100;

    /**
     * Told when the back button of a record page is tapped, so the host shows its first page.
     */
    public interface OnBackBtnClick {
        void selectInitialPage();
    }

    protected BaseToolBar toolbar;
    /** The same tool bar as toolbar, for the pages that call it the title bar. */
    protected BaseToolBar titleBar;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected TextView dateView;
    protected View emptyView;
    protected View emptyLayout;
    protected View loadingLayout;

    protected List<BillItemEntity> dataList = new ArrayList<>();
    protected int pageNum = 1;
    protected int pageIndex = 1;
    protected int type = TYPE_GIFT_EXPEND;
    protected long currentDate = System.currentTimeMillis();

    private OnBackBtnClick onBackBtnClick;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bill_base;
    }

    public void setOnBackBtnClickListener(OnBackBtnClick onBackBtnClick) {
        this.onBackBtnClick = onBackBtnClick;
    }

    @Override
    public void initViews() {
        toolbar = mView.findViewById(R.id.toolbar);
        titleBar = toolbar;
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        dateView = mView.findViewById(R.id.tv_bill_date);
        emptyView = mView.findViewById(R.id.empty_text);
        emptyLayout = mView.findViewById(R.id.layout_empty);
        loadingLayout = mView.findViewById(R.id.layout_loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        toolbar.setRightBtnTitle("选择日期");
        refreshDate(currentDate);
        initView();
    }

    /**
     * For the pages that set up their adapter here rather than in initViews.
     */
    public void initView() {
    }

    @Override
    public void initListeners() {
        toolbar.setOnBackBtnListener(v -> {
            if (onBackBtnClick != null) {
                onBackBtnClick.selectInitialPage();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        });
        toolbar.setOnRightBtnClickListener(v -> showDatePicker());
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void onInitData() {
        onPrepare();
        onLoad();
    }

    /**
     * Before the first load.
     */
    public void onPrepare() {
    }

    /**
     * The first load: page 1.
     */
    public void onLoad() {
        refresh();
    }

    @Override
    public void onRetry() {
        refresh();
    }

    protected void refresh() {
        pageNum = 1;
        pageIndex = 1;
        requestBills();
    }

    /**
     * Asks for the page pageNum (pageIndex) of this page's bills.
     */
    protected void requestBills() {
        requestData();
    }

    protected void requestData() {
    }

    private void showDatePicker() {
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("选择日期")
                .setCallBack(this)
                .build();
        dialog.show(getChildFragmentManager(), "year_month_day");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        currentDate = millseconds;
        refreshDate(currentDate);
        refresh();
    }

    /**
     * Shows the chosen day above the list.
     */
    protected void refreshDate(long date) {
        if (dateView != null) {
            dateView.setText(TimeUtils.formatDate(date, "yyyy-MM-dd"));
        }
    }

    /**
     * Sets the text shown when there is no record of this kind.
     */
    protected void showEmptyTip(int type) {
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(emptyTip(type));
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private static String emptyTip(int type) {
        switch (type) {
            case TYPE_GIFT_INCOME:
                return "还没有收到过礼物";
            case TYPE_CHARGE:
                return "还没有充值记录";
            case TYPE_WITHDRAW:
                return "还没有提现记录";
            default:
                return "还没有送出过礼物";
        }
    }

    /**
     * The parameters of GET /billrecord/get (BILL_URL) for page pageNum of the bills of type.
     * Its answer's data is a list of {day: [records]} maps (ExpendListInfo, IncomeListInfo).
     */
    protected Map<String, String> billParams(int type) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("type", String.valueOf(type));
        return params;
    }

    protected static String billUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/billrecord/get");
    }

    /**
     * Shows the rows of page pageNum: page 1 replaces the list (or shows the empty page), later
     * pages are appended; a page shorter than PAGE_SIZE ends load-more.
     */
    protected void showPage(BillBaseAdapter adapter, List<BillItemEntity> rows) {
        refreshLayout.setRefreshing(false);
        if (pageNum == 1) {
            hideStatus();
            dataList.clear();
            dataList.addAll(rows);
            adapter.setNewData(dataList);
            if (rows.isEmpty()) {
                showEmptyTip(type);
                showNoData(getResources().getString(R.string.bill_no_data_text));
            } else if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(rows);
            adapter.loadMoreComplete();
        }
        if (rows.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        }
    }

    protected void showPageError(BillBaseAdapter adapter, String error) {
        refreshLayout.setRefreshing(false);
        if (pageNum == 1) {
            showNetworkErr();
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    /**
     * The data of an answer of BILL_URL for the kinds whose records are IncomeInfo.
     */
    public static class IncomeListInfo {
        public List<Map<String, List<IncomeInfo>>> billList;
    }

    /**
     * One row of type 2 per record, each with its day.
     */
    protected static List<BillItemEntity> incomeRows(List<Map<String, List<IncomeInfo>>> days, boolean withdraw) {
        List<BillItemEntity> rows = new ArrayList<>();
        if (days == null) {
            return rows;
        }
        for (Map<String, List<IncomeInfo>> day : days) {
            for (Map.Entry<String, List<IncomeInfo>> entry : day.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                for (IncomeInfo info : entry.getValue()) {
                    BillItemEntity item = new BillItemEntity(BillItemEntity.ITEM_TYPE_DETAIL);
                    item.time = entry.getKey();
                    if (withdraw) {
                        item.mWithdrawInfo = info;
                    } else {
                        item.mGiftInComeInfo = info;
                    }
                    rows.add(item);
                }
            }
        }
        return rows;
    }
}
