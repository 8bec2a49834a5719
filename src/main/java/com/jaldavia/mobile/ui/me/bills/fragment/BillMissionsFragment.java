/*
 * Shows one day's red-bag bill entries in a paged list, using the list, layouts and paging fields
 * it inherits from the base fragment. initView builds the adapter over the inherited dataList and
 * hooks load-more to loadNextPage, which raises pageIndex and calls requestData. requestData asks
 * the bills core for the day held in currentDate. The result comes back later through
 * onGetRedBagBills or onGetRedBagBillsError, and both branch on pageIndex, where 1 means the first
 * page. initView must run before any result arrives, because both handlers use the adapter.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import android.view.View;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.bills.adapter.RedBagBillsAdapter;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelridor.xchat_core.bills.IBillsCore;
import com.pelridor.xchat_core.bills.IBillsCoreClient;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.RedBagListInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BillMissionsFragment extends BillBaseFragment implements OnDateSetListener {

    private RedBagBillsAdapter adapter;


    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter starts over the inherited dataList, so clearing that list on a first-page
        // result also empties what the adapter shows.
        adapter = new RedBagBillsAdapter(dataList);
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        recyclerView.setAdapter(adapter);
        toolbar.setTitle("明细记录");
    }


    private void loadNextPage() {
        // The increment comes before the request so that the result handlers see a page number
        // above 1 and take their load-more branches.
        pageIndex++;
        requestData();
    }

    @Override
    protected void requestData() {
        // Both bounds get the same yyyy-MM-dd string, so each request covers a single calendar
        // day.
        String date = TimeUtils.formatDate(currentDate, "yyyy-MM-dd");
        CoreManager.getCore(IBillsCore.class).getRedBagBills(date, date);
    }


    /**
     * Runs when the bills core reports a result. The refresh spinner is stopped first on every
     * page, and a null payload stops here with nothing else changed.
     */
    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBills(RedBagListInfo redBagListInfo) {
        refreshLayout.setRefreshing(false);
        if (redBagListInfo != null) {
            if (pageIndex == 1) {
                hideStatus();
                dataList.clear();
                adapter.setNewData(dataList);
                recyclerView.smoothScrollToPosition(0);
            } else {
                adapter.loadMoreComplete();
            }
            // Consume details become entries of type 1 and exchange details become entries of type
            // 2, with the consume ones listed first; each entry's time is the detail's time turned
            // into a string.
            List<BillItemEntity> redBagInfoList = new ArrayList<>();
            List<RedBagListInfo.CommonDetailsBean> giftBags = redBagListInfo.getConsumeDetails();
            if (giftBags != null && giftBags.size() > 0) {
                for (int i = 0; i < giftBags.size(); i++) {
                    BillItemEntity billItemEntity = new BillItemEntity(1);
                    billItemEntity.mRedBagInfo = giftBags.get(i);
                    billItemEntity.time = "" + giftBags.get(i).getTime();
                    redBagInfoList.add(billItemEntity);
                }
            }
            List<RedBagListInfo.CommonDetailsBean> grabBags = redBagListInfo.getExchangeDetails();
            if (grabBags != null && grabBags.size() > 0) {
                for (int i = 0; i < grabBags.size(); i++) {
                    BillItemEntity billItemEntity = new BillItemEntity(2);
                    billItemEntity.mRedBagInfo = grabBags.get(i);
                    billItemEntity.time = "" + grabBags.get(i).getTime();
                    redBagInfoList.add(billItemEntity);
                }
            }
            // A non-empty batch is handed to the adapter through setNewData and the loading layout
            // is hidden. An empty batch shows the empty layout and refreshes the date, then shows
            // the no-data text on page 1 or ends load-more on later pages.
            if (redBagInfoList.size() > 0) {
                adapter.setNewData(redBagInfoList);
                loadingLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshDate(currentDate);
                if (pageIndex == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    //都加载完成了
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    /**
     * On page 1 a failure stops the spinner and shows the network error state. On later pages only
     * the adapter's load-more is marked failed, and the spinner is left as it is.
     */
    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBillsError(String error) {
        if (pageIndex == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
        }
    }

}
