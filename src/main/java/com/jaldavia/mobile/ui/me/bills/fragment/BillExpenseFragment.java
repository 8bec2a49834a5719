/*
 * Shows a paged list of sent-gift bills. requestBills asks the bills core for pages of 100. The
 * results come back asynchronously to the two @CoreEvent handlers. These handlers share pageNum,
 * dataList and type with BillBaseFragment. Page 1 replaces the list, and later pages append to it.
 * Each response is flattened from time-keyed groups into adapter rows. A failed load-more rolls
 * pageNum back, so retrying asks for the same page again.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import android.view.View;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.bills.adapter.GiftExpendAdapter;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelridor.xchat_core.bills.IBillsCore;
import com.pelridor.xchat_core.bills.IBillsCoreClient;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.ExpendInfo;
import com.pelridor.xchat_core.bills.bean.ExpendListInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillExpenseFragment extends BillBaseFragment implements OnDateSetListener {

    private GiftExpendAdapter adapter;

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter shares dataList, which is the same list that onGetExpendBills clears when
        // page 1 arrives.
        adapter = new GiftExpendAdapter(dataList);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        recyclerView.setAdapter(adapter);
        titleBar.setTitle("送礼记录");
    }

    /**
     * Advances pageNum before the request; onGetExpendBillsError undoes the increment if the
     * request fails.
     */
    private void loadNextPage() {
        pageNum++;
        requestBills();
    }

    @Override
    protected void requestBills() {
        // The page size of 100 here matches the 100-row threshold in onGetExpendBills.
        CoreManager.getCore(IBillsCore.class).getGiftExpendBills(pageNum, 100, type);
    }

    @CoreEvent(coreClientKey = IBillsCoreClient.class)
    public void onGetExpendBills(ExpendListInfo expendListInfo) {
        // Stops the refresh spinner on every response; a null response changes nothing else.
        refreshLayout.setRefreshing(false);
        if (expendListInfo != null) {
            // Page 1 means a first load or a refresh. It clears the old rows and scrolls back to
            // the top, so the new data replaces stale entries instead of being added after them.
            if (pageNum == 1) {
                hideStatus();
                dataList.clear();
                adapter.setNewData(dataList);
                recyclerView.smoothScrollToPosition(0);//平滑到指定位置
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<ExpendInfo>>> bills = expendListInfo.getBillList();
            if (!bills.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                List<BillItemEntity> itemEntities = new ArrayList<>();
                dataList.size();
                // Each list element maps a time label to its gift records. Every record becomes
                // one row of view type 2 that carries its group's time label, and empty groups are
                // skipped.
                for (int i = 0; i < bills.size(); i++) {
                    Map<String, List<ExpendInfo>> billsMap = bills.get(i);
                    for (String time : billsMap.keySet()) {
                        List<ExpendInfo> expendInfos = billsMap.get(time);
                        if (ListUtils.isListEmpty(expendInfos)) {
                            continue;
                        }
                        for (ExpendInfo expendInfo : expendInfos) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.time = time;
                            item.mGiftExpendInfo = expendInfo;
                            itemEntities.add(item);
                        }
                    }
                }

                // This counts flattened rows. For example, if page 1 yields 37 rows, 37 < 100
                // disables load-more. A short later page does not disable it; the next request
                // then comes back empty and reaches loadMoreEnd.
                if (itemEntities.size() < 100 && pageNum == 1) {
                    adapter.setEnableLoadMore(false);
                }

                adapter.addData(itemEntities);

            } else {
                // An empty first page shows the empty view and no-data message. An empty later
                // page only marks the end of loading.
                if (pageNum == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    showEmptyTip(type);
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @CoreEvent(coreClientKey = IBillsCoreClient.class)
    public void onGetExpendBillsError(String error) {
        // On page 1 the whole screen shows the network error. On later pages only the load-more
        // footer fails and can be retried. pageNum steps back after a failed load-more.
        if (pageNum == 1) {
            showNetworkErr();
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }
}
