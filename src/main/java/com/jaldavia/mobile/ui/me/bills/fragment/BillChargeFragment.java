/*
 * Lists the user's charge records a page at a time. The constructor sets type to TYPE_CHARGE, and
 * billParams sends that value as the kind of bill to fetch from billUrl. initViews builds the
 * adapter over the shared dataList and makes load-more raise pageNum and call requestBills. Each
 * answer is turned into rows by rows(), then passed to the base class: showPage replaces or
 * appends depending on pageNum, and showPageError shows an error or rolls back.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import com.jaldavia.mobile.ui.me.bills.adapter.ChargeBillsAdapter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.ExpendInfo;
import com.pelridor.xchat_core.bills.bean.ExpendListInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Charges (充值记录), paged: the channel, the gold bought and the time.
 */
public class BillChargeFragment extends BillBaseFragment {

    private ChargeBillsAdapter adapter;

    public BillChargeFragment() {
        // Set in the constructor, before onInitData triggers the first refresh, because billParams
        // and showEmptyTip both read type.
        type = TYPE_CHARGE;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter shares dataList, which showPage clears and refills whenever page 1 arrives.
        adapter = new ChargeBillsAdapter(dataList);
        adapter.setOnLoadMoreListener(() -> {
            // pageNum goes up before the request; if that page fails, showPageError lowers it
            // again, so the next load-more asks for the same page.
            pageNum++;
            requestBills();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        titleBar.setTitle("充值记录");
    }

    @Override
    protected void requestBills() {
        RetrofitManager.getInstance().doGetRequest(billUrl(), billParams(type),
                new RetrofitManager.MyCallBack<ServiceResult<ExpendListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<ExpendListInfo> response) {
                        // An answer can arrive after the fragment is detached, and showPage calls
                        // getResources, which needs an attached fragment, so late answers are
                        // dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null || !response.isSuccess()) {
                            // A null answer is treated as a failure with no message.
                            showPageError(adapter, response == null ? null : response.getErrorMessage());
                            return;
                        }
                        showPage(adapter, rows(response.getData()));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (isAdded()) {
                            showPageError(adapter, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Flattens the list of {day: [records]} maps into one detail row per ExpendInfo, using the day
     * key as the row's time; [{d1:[a,b]}, {d2:[c]}] gives rows a and b (time d1) and c (time d2).
     * A null answer or list gives no rows, which showPage treats as an empty first page or the end
     * of load-more.
     */
    private static List<BillItemEntity> rows(ExpendListInfo info) {
        List<BillItemEntity> rows = new ArrayList<>();
        if (info == null || info.getBillList() == null) {
            return rows;
        }
        for (Map<String, List<ExpendInfo>> day : info.getBillList()) {
            for (Map.Entry<String, List<ExpendInfo>> entry : day.entrySet()) {
                // A day whose list is null adds no rows.
                if (entry.getValue() == null) {
                    continue;
                }
                for (ExpendInfo charge : entry.getValue()) {
                    BillItemEntity item = new BillItemEntity(BillItemEntity.ITEM_TYPE_DETAIL);
                    item.time = entry.getKey();
                    item.mChargeExpendInfo = charge;
                    rows.add(item);
                }
            }
        }
        return rows;
    }
}
