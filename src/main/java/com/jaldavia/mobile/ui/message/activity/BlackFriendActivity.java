/*
 * Shows the accounts on the IM blacklist with their IM profiles, reading both from the NIM SDK
 * rather than from the app server. loadBlackList builds the rows from profiles already cached on
 * the device. When some profiles are missing, it asks the server for all of them. A removal goes
 * through IIMFriendCore, and its result comes back as a FriendEvent on the event bus, which
 * reloads the list. For that reason the screen stays registered with CoreUtils for its whole life.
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
import com.jaldavia.mobile.ui.message.adapter.FriendBlackAdapter;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_core.friend.FriendEvent;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM blacklist (黑名单): the blocked accounts' IM profiles; "remove" takes one off the list
 * (IIMFriendCore, answer FriendEvent), a row opens the user's page.
 */
public class BlackFriendActivity extends BaseActivity {

    private BaseToolBar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FriendBlackAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackFriendActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.message_activity_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything can be removed, so the FriendEvent answers reach the
        // subscribers below.
        CoreUtils.register(this);
        loadBlackList();
    }

    @Override
    public void findView() {
        toolbar = findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void setView() {
        toolbar.setTitle("黑名单");
        adapter = new FriendBlackAdapter();
        adapter.setEmptyView(R.layout.message_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        toolbar.setOnBackBtnListener(v -> finish());
        refreshLayout.setOnRefreshListener(this::loadBlackList);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The position is checked against the current data, which a reload may have shortened
            // since the row was drawn.
            if (view.getId() == R.id.remove && position < adapter.getData().size()) {
                CoreManager.getCore(IIMFriendCore.class).removeFromBlackList(adapter.getData().get(position).getAccount());
            }
        });
        // The IM account string is turned into the numeric uid that the profile screen takes.
        adapter.setRecyclerItemClickListener((position, data) ->
                SC.get(IUserModuleSvr.class).openUserProfile(this, JavaUtil.toLong(data.getAccount())));
    }

    private void loadBlackList() {
        // Read from the SDK's local blacklist, so this call waits on no network; a null or empty
        // list skips the profile lookup.
        List<String> accounts = NIMClient.getService(FriendService.class).getBlackList();
        List<NimUserInfo> users = accounts == null || accounts.isEmpty() ? new ArrayList<>()
                : NIMClient.getService(UserService.class).getUserInfoList(accounts);
        // A null answer from the SDK becomes an empty list, so the empty view shows.
        adapter.setNewData(users == null ? new ArrayList<>() : users);
        refreshLayout.setRefreshing(false);
        // Example: 5 blocked accounts with 3 cached profiles show 3 rows at once, and the fetch
        // then fills in all 5.
        if (accounts != null && adapter.getData().size() < accounts.size()) {
            // profiles not yet on this device come from the IM server, then the whole list shows
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> fetched) {
                    // The fetched list replaces the partial one outright; it is not merged with
                    // the cached rows.
                    adapter.setNewData(fetched);
                }

                // On failure the partial list from the cache stays as it is.
                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoBlackSuccess(FriendEvent.OnDoBlackSuccess event) {
        // Adding and removing both reload the list, but only a removal is toasted here.
        if (!event.isAdd()) {
            BellToast.show("已移出黑名单");
        }
        loadBlackList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackFailed(FriendEvent.OnAddBlackFailed event) {
        // Shows the failure message carried by the event.
        BellToast.show(event.getMsg());
    }

    @Override
    protected void onDestroy() {
        // Unregistered so that events posted after the screen is gone do not reach it.
        CoreUtils.unregister(this);
        super.onDestroy();
    }
}
