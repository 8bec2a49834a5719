/*
 * Lists diamond withdrawals page by page. The answer has the same IncomeListInfo shape as gift
 * income; only the type parameter sent and the row field that gets filled are different.
 * incomeRows runs with withdraw true, so each IncomeInfo goes into mWithdrawInfo, the field the
 * withdraw adapter reads. Paging and errors come from showPage and showPageError.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import com.jaldavia.mobile.ui.me.bills.adapter.WithdrawBillsAdapter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Diamond withdrawals (提现记录), paged: the diamonds taken out and the money paid.
 */
public class WithdrawBillsFragment extends BillBaseFragment {

    private WithdrawBillsAdapter adapter;

    public WithdrawBillsFragment() {
        // The type is fixed before the first refresh, since billParams and the empty tip both read
        // it.
        type = TYPE_WITHDRAW;
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new WithdrawBillsAdapter(dataList);
        adapter.setOnLoadMoreListener(() -> {
            // pageNum is raised first, and showPageError takes it back if the request fails.
            pageNum++;
            requestBills();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        titleBar.setTitle("提现记录");
    }

    @Override
    protected void requestBills() {
        RetrofitManager.getInstance().doGetRequest(billUrl(), billParams(type),
                new RetrofitManager.MyCallBack<ServiceResult<IncomeListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<IncomeListInfo> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null || !response.isSuccess()) {
                            showPageError(adapter, response == null ? null : response.getErrorMessage());
                            return;
                        }
                        // withdraw true is what routes each record to mWithdrawInfo; a null data
                        // object gives no rows.
                        showPage(adapter, incomeRows(response.getData() == null ? null : response.getData().billList, true));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (isAdded()) {
                            showPageError(adapter, e.getMessage());
                        }
                    }
                });
    }
}
