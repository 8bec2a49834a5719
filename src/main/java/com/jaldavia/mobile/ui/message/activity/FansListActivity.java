/*
 * Lists the accounts that follow the signed-in user by calling the server through RetrofitManager
 * directly rather than through a core. load builds the request from the common parameters plus the
 * user's uid, ticket and the page wanted. Its callback passes the result to showPage or showError
 * together with that page number. showPage replaces the rows for page 1, appends later pages and
 * keeps page at the last one shown. Follow changes come back as PraiseEvent on the event bus, so
 * the screen stays registered with CoreUtils until it is destroyed.
 */
package com.jaldavia.mobile.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.message.adapter.FansViewAdapter;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.user.bean.FansInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.BellToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The users who follow the signed-in user (我的粉丝), page by page from GET /fans/fanslist (uid,
 * pageNo, pageSize; data: a list of FansInfo). A row opens the user's page; the follow button of
 * a row follows back or stops following (IPraiseCore), after which the list is fetched again.
 */
public class FansListActivity extends BaseActivity {
    /**
     * A page with fewer rows than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    private BaseToolBar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FansViewAdapter adapter;
    /**
     * The list the adapter was built on; page 1 rewrites it in place.
     */
    private final List<FansInfo> fans = new ArrayList<>();
    /**
     * Page of the most recent answer shown; only showPage changes it.
     */
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FansListActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_activity_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreUtils.register(this);
        load(1);
    }

    @Override
    public void findView() {
        toolbar = findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void setView() {
        toolbar.setTitle("我的粉丝");
        adapter = new FansViewAdapter(fans, this);
        adapter.setEmptyView(R.layout.message_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        toolbar.setOnBackBtnListener(v -> finish());
        refreshLayout.setOnRefreshListener(() -> load(1));
        // Asks for the page after the last one shown.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only taps on the row's rly view open a profile; the bounds check guards against a
            // position past the end of fans.
            if (view.getId() == R.id.rly && position < fans.size()) {
                SC.get(IUserModuleSvr.class).openUserProfile(this, fans.get(position).getUid());
            }
        });
    }

    /**
     * The callback captures page, so each answer is placed by the page it was requested for, even
     * if another load finished first.
     */
    private void load(final int page) {
        // The common parameters come first, and the user and paging values are added on top of
        // them.
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/fans/fanslist"), params,
                new RetrofitManager.MyCallBack<ServiceResult<List<FansInfo>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<FansInfo>> response) {
                        // An answer that arrives after the screen has started closing is dropped,
                        // so no view of a finishing activity is touched.
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            // A success with no data counts as an empty page; being shorter than
                            // PAGE_SIZE, it ends load-more.
                            showPage(page, response.getData() == null ? new ArrayList<>() : response.getData());
                        } else {
                            // A null response gets a generic busy message; otherwise the server's
                            // own error text is shown.
                            showError(page, response == null ? "系统繁忙，请稍后再试" : response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isFinishing()) {
                            // Network failures always show the same fixed message, unlike server
                            // errors.
                            showError(page, "网络异常，请稍后再试");
                        }
                    }
                });
    }

    private void showPage(int page, List<FansInfo> list) {
        this.page = page;
        refreshLayout.setRefreshing(false);
        if (page == 1) {
            fans.clear();
            fans.addAll(list);
            adapter.setNewData(fans);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // For example, 41 fans arrive as 20, 20 and 1; the page of 1 ends load-more. An exactly
        // full last page needs one more request, whose empty answer ends it.
        if (list.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        }
    }

    private void showError(int page, String error) {
        refreshLayout.setRefreshing(false);
        // A failed refresh keeps the rows already shown and only stops the spinner.
        if (page > 1) {
            adapter.loadMoreFail();
        }
        BellToast.show(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        // Events flagged by isCheckAttention leave the list alone. Any other success reloads from
        // page 1, which drops the pages loaded further down.
        if (!event.isCheckAttention()) {
            load(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionFailed(PraiseEvent.OnAttentionFailed event) {
        BellToast.show(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Unregistered so that bus events stop after the screen is destroyed.
        CoreUtils.unregister(this);
        super.onDestroy();
    }
}
