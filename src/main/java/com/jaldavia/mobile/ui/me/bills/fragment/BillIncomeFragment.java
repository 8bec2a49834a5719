/*
 * Lists received gifts page by page. The type set in the constructor makes billParams ask for gift
 * income. Answers are parsed as IncomeListInfo, and incomeRows is called with withdraw false, so
 * each IncomeInfo lands in the row's mGiftInComeInfo. Paging, the empty page and errors are
 * handled by the base class's showPage and showPageError.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import com.jaldavia.mobile.ui.me.bills.adapter.GiftIncomeAdapter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Gifts received (收礼记录), paged: diamonds got, the sender and the gift.
 */
public class BillIncomeFragment extends BillBaseFragment {

    private GiftIncomeAdapter adapter;

    public BillIncomeFragment() {
        type = TYPE_GIFT_INCOME;
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new GiftIncomeAdapter(dataList);
        adapter.setOnLoadMoreListener(() -> {
            // The page number goes up before the request; showPageError lowers it again if this
            // page fails.
            pageNum++;
            requestBills();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        titleBar.setTitle("收礼记录");
    }

    @Override
    protected void requestBills() {
        RetrofitManager.getInstance().doGetRequest(billUrl(), billParams(type),
                new RetrofitManager.MyCallBack<ServiceResult<IncomeListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<IncomeListInfo> response) {
                        // Late answers for a detached fragment are ignored, because showPage needs
                        // its resources.
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null || !response.isSuccess()) {
                            showPageError(adapter, response == null ? null : response.getErrorMessage());
                            return;
                        }
                        // Null data passes null to incomeRows, which returns an empty list, so
                        // page 1 shows the empty tip and later pages end load-more.
                        showPage(adapter, incomeRows(response.getData() == null ? null : response.getData().billList, false));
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
