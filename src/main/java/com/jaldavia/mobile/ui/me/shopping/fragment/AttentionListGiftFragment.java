/*
 * Shows the current user's followed users in a paged list and hands an optional give callback to
 * the list adapter. setupAdapter builds the adapter and requests page 1. Scrolling to the end
 * raises page and requests the next page. Results arrive asynchronously through the two CoreEvent
 * handlers, which overwrite page with the number the event reports. Page 1 replaces the data or
 * shows a status view, while later pages append items or end or fail the load-more footer.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.BR;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseListFragment;
import com.jaldavia.mobile.ui.me.shopping.adapter.AttentionListGiftAdapter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im_cache.NimUserInfoCache;
import com.pelridor.xchat_core.user.AttentionCore;
import com.pelridor.xchat_core.user.AttentionCoreClient;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionListGiftFragment extends BaseListFragment {

    private RecyclerView recyclerView;

    private AttentionListGiftAdapter adapter;

    /**
     * Page counter that starts at 1, rises by one before each load-more request, and is then set
     * to whatever page the result event reports.
     */
    private int page = 1;

    /**
     * Copied into the adapter only inside setupAdapter, so it must be set before that runs; a
     * later assignment never reaches the adapter.
     */
    public AttentionListGiftAdapter.IGiveAction giveAction;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_list);
    }

    @Override
    public void setupAdapter() {
        adapter = new AttentionListGiftAdapter(R.layout.list_item_share_fans, BR.item);
        if (giveAction != null) {
            adapter.giveAction = giveAction;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(getEmptyView(recyclerView, "没有关注的用户"));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // Increment first so the request asks for the next page, e.g. after page 1 loads,
            // scrolling down requests page 2.
            page++;
            loadAttentionList();
        }, recyclerView);

        loadAttentionList();
    }

    // Requests one page of 10 followed users; the result arrives via onGetAttentionList.
    private void loadAttentionList() {
        CoreManager.getCore(AttentionCore.class).getAttentionList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), page, 10);
    }

    @Override
    public void initListeners() {

    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionList(List<AttentionInfo> attentionInfos, int page) {
        // Trusts the page number from the event rather than the local counter, so the branches
        // below follow the page that actually answered.
        this.page = page;
        if (!ListUtils.isListEmpty(attentionInfos)) {
            // Cache the users before showing them, so list items can read their profile data.
            NimUserInfoCache.getInstance().addOrUpdateUsers(attentionInfos, false);
            if (this.page == 1) {
                hideStatus();
                adapter.setNewData(new ArrayList<>(attentionInfos));
                // A first page shorter than the page size of 10 means there is nothing more, e.g.
                // 7 items turns load-more off; later short pages do not do this.
                if (attentionInfos.size() < 10) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionInfos);
            }
        } else {
            if (this.page == 1) {
                showNoData(getString(R.string.no_attention_text));
            } else {
                // An empty later page means the end of the list has been reached.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionListFail(String error, int page) {
        this.page = page;
        // A first-page failure replaces the whole list with a network error view, while a later
        // page keeps the loaded rows, marks the footer failed and shows the error text.
        if (this.page == 1) {
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            toast(error);
        }
    }
}
