/*
 * Keeps the tab in step with the IM: findView builds the adapter over the contacts list, registers
 * a recent-contact observer and this fragment as a user-info client, then fills the list. Each
 * contact change reloads the whole list, and a fetched user info redraws the rows. onDestroyView
 * removes both registrations.
 */
package com.jaldavia.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.room.chat.RoomPrivateMsgDialog;
import com.jaldavia.mobile.utils.SessionHelper;
import com.jaldavia.ui.baseview.BaseFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab of the main screen: the IM's recent one-to-one conversations, newest first,
 * each with its unread count (kept up to date as messages come and are read); a row opens the
 * chat. Without any, a plain "no messages" page.
 */
public class MsgTabFragment extends BaseFragment implements IUserClient {

    /**
     * The one list the adapter holds; load refills it in place rather than replacing it, so the
     * adapter and the click handler always read the current rows.
     */
    private final List<RecentContact> contacts = new ArrayList<>();
    private RoomPrivateMsgDialog.ContactAdapter adapter;
    private TextView empty;
    /**
     * The changed contacts passed in are not used; any change rebuilds the whole list from
     * p2pContacts.
     */
    private final Observer<List<RecentContact>> contactObserver = changed -> load();

    public static MsgTabFragment newInstance() {
        return new MsgTabFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_fragment_msg_empty;
    }

    @Override
    public void findView() {
        empty = rootView.findViewById(R.id.home_tv_msg_empty);
        RecyclerView list = rootView.findViewById(R.id.home_rv_msg);
        adapter = new RoomPrivateMsgDialog.ContactAdapter(contacts);
        // position indexes the same contacts list the adapter draws, so the clicked row and the
        // opened chat match.
        adapter.setOnItemClickListener((a, v, position) -> SessionHelper.startChat(getActivity(), contacts.get(position).getContactId()));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Registered only after adapter and empty are set, because the observer calls load, which
        // uses both.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, true);
        CoreManager.addClient(this);
        // First fill now, without waiting for a contact change.
        load();
    }

    private void load() {
        contacts.clear();
        contacts.addAll(RoomPrivateMsgDialog.p2pContacts());
        adapter.notifyDataSetChanged();
        // The "no messages" text shows only when the list has no rows and is hidden as soon as one
        // arrives.
        empty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A name fetched meanwhile is shown. */
    @Override
    public void onRequestUserInfo(UserInfo userInfo) {
        // Every row is redrawn, since the changed user's row is not looked up.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Removed before the views go, so no load runs against a destroyed view.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, false);
        CoreManager.removeClient(this);
        super.onDestroyView();
    }
}
