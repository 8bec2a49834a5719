/*
 * Shows the current user's friend list with an optional give callback passed to the adapter. The
 * list is read synchronously from IIMFriendCore once, during setupAdapter, and there is no paging
 * or refresh event.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.BR;
import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseFragment;
import com.jaldavia.mobile.ui.me.shopping.adapter.FriendListGiftAdapter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

public class FriendListGiftFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private FriendListGiftAdapter adapter;

    /**
     * Reaches the adapter only if set before setupAdapter runs.
     */
    public FriendListGiftAdapter.IGiveAction giveAction;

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
        adapter = new FriendListGiftAdapter(R.layout.list_item_share_fans, BR.item);
        if (giveAction != null) {
            adapter.giveAction = giveAction;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setEmptyView(getEmptyView(recyclerView, getString(R.string.no_frenids_text)));
        recyclerView.setAdapter(adapter);
        showFriendList(CoreManager.getCore(IIMFriendCore.class).getMyFriends());
    }

    @Override
    public void initListeners() {

    }

    private void showFriendList(List<NimUserInfo> friendList) {
        // For a null or empty list, nothing changes here, so the adapter's empty view with the
        // no-friends text is what shows.
        if (friendList != null && friendList.size() > 0) {
            hideStatus();
            // Wraps the friends in a new list so the adapter does not hold the core's list object.
            adapter.setNewData(new ArrayList<>(friendList));
            adapter.notifyDataSetChanged();
        }
    }
}
