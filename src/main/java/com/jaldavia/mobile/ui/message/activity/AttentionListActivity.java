/*
 * Lists the accounts the signed-in user follows, twenty at a time. Pulling down refreshes the list
 * and scrolling to the end extends it. Requests go to AttentionCore with the current uid, and the
 * answers come back as CoreEvent callbacks, so the screen registers with CoreManager in onCreate
 * and unregisters in onDestroy. The page number of the last answer is kept in page, and each
 * load-more asks for the one after it; page 1 replaces the rows, and any later page is appended.
 */
package com.jaldavia.mobile.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.message.adapter.AttentionListAdapter;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.AttentionCore;
import com.pelridor.xchat_core.user.AttentionCoreClient;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the signed-in user follows (我的关注), page by page from AttentionCore: a row opens
 * the user's page, "find him" asks which room the user is in (the main screen enters it).
 */
public class AttentionListActivity extends BaseActivity implements AttentionListAdapter.onClickListener {
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private BaseToolBar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AttentionListAdapter adapter;
    private final List<AttentionInfo> attentions = new ArrayList<>();
    /**
     * Page of the most recent successful answer; it starts at 1 and only onGetAttentionList
     * changes it.
     */
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AttentionListActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_activity_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request so that its answer reaches the CoreEvent methods
        // below.
        CoreManager.addClient(this);
        refresh();
    }

    @Override
    public void findView() {
        toolbar = findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void setView() {
        toolbar.setTitle("我的关注");
        adapter = new AttentionListAdapter(attentions);
        adapter.setClickListener(this);
        adapter.setEmptyView(R.layout.message_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        toolbar.setOnBackBtnListener(v -> finish());
        refreshLayout.setOnRefreshListener(this::refresh);
        // Asks for the page after the last one that arrived, e.g. page 2 once page 1 is shown.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
    }

    private void refresh() {
        load(1);
    }

    /**
     * The parameter hides the field: this only sends the request, and the field moves only when
     * the answer comes back.
     */
    private void load(int page) {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getCore(AttentionCore.class).getAttentionList(uid, page, PAGE_SIZE);
    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionList(List<AttentionInfo> attentionInfos, int page) {
        this.page = page;
        refreshLayout.setRefreshing(false);
        // Page 1 comes from a refresh or the first load, so the old rows are dropped rather than
        // kept above the new ones.
        if (page == 1) {
            attentions.clear();
            attentions.addAll(attentionInfos);
            adapter.setNewData(attentions);
        } else {
            adapter.addData(attentionInfos);
            adapter.loadMoreComplete();
        }
        // With 45 follows the pages hold 20, 20 and 5; the 5 is under PAGE_SIZE, so the adapter
        // stops asking for more. An exactly full last page leads to one more request, and its
        // empty answer ends loading.
        if (attentionInfos.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        }
    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionListFail(String error, int page) {
        refreshLayout.setRefreshing(false);
        // A failed page 1 leaves the shown rows as they were; only a failed load-more is reported
        // to the adapter.
        if (page > 1) {
            adapter.loadMoreFail();
        }
        BellToast.show(error);
    }

    @Override
    public void onRlyClick(AttentionInfo attentionInfo) {
        SC.get(IUserModuleSvr.class).openUserProfile(this, attentionInfo.getUid());
    }

    @Override
    public void onFindHimClick(AttentionInfo attentionInfo) {
        // Only starts the lookup of the user's room; this screen does not handle its answer.
        CoreManager.getService(IUserService.class).getMgr().findUser(attentionInfo.getUid());
    }

    @Override
    protected void onDestroy() {
        // Removed so that core callbacks stop reaching a destroyed screen.
        CoreManager.removeClient(this);
        super.onDestroy();
    }
}
