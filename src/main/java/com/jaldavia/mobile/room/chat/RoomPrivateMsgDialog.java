/*
 * Lists the IM's one-to-one conversations in a bottom sheet and opens the tapped user's card. The
 * list is read once, when the view is created. Names are looked up in the user cache each time a
 * row is bound. While the view exists, the dialog is registered as a CoreManager client, so user
 * info that arrives later redraws the rows with the new names.
 */
package com.jaldavia.mobile.room.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The private messages while in a room (私聊): the one-to-one conversations of the IM, newest
 * first, each with the other's name (from the user info, fetched when not cached), the last
 * message, its time and the unread count. A tap shows that user's card, from which the chat goes on.
 */
public class RoomPrivateMsgDialog extends BottomSheetDialogFragment implements IUserClient {

    /**
     * Null until onCreateView runs. onRequestUserInfo checks it because user info can arrive
     * before the view exists.
     */
    private ContactAdapter adapter;

    public static RoomPrivateMsgDialog newInstance() {
        return new RoomPrivateMsgDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_private_msg, container, false);
        RecyclerView list = view.findViewById(R.id.rv_room_private_msg);
        TextView empty = view.findViewById(R.id.tv_room_private_msg_empty);
        // A snapshot taken once. Conversations or messages that arrive while the sheet is open are
        // not added.
        List<RecentContact> contacts = p2pContacts();
        empty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new ContactAdapter(contacts);
        // Registers the dialog so onRequestUserInfo reaches it. This is paired with removeClient
        // in onDestroyView; without that call the dialog would stay registered after its view is
        // gone.
        CoreManager.addClient(this);
        adapter.setOnItemClickListener((a, v, position) -> {
            // A tap that arrives after the fragment is detached has no activity to show the card
            // in, so it is ignored.
            if (getActivity() == null) {
                return;
            }
            // position indexes the same list that was handed to the adapter, so it names the
            // tapped row. The sheet closes after the card opens. The state-loss variant lets the
            // dismissal go through even after the fragment's state has been saved.
            SC.get(IUserModuleSvr.class).showUserInfoDialog(getActivity(), JavaUtil.toLong(contacts.get(position).getContactId()));
            dismissAllowingStateLoss();
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    /** A name fetched meanwhile is shown. */
    @Override
    public void onRequestUserInfo(UserInfo userInfo) {
        // Rebinds every row. Each bind reads the cache again, so a nick that has just been cached
        // replaces the raw contact id.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no late callback redraws an adapter whose
        // view is gone.
        CoreManager.removeClient(this);
        super.onDestroyView();
    }

    /** The one-to-one conversations of the IM, newest first. */
    public static List<RecentContact> p2pContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        // A blocking query on the calling thread. A null result gives an empty list, not null.
        List<RecentContact> all = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (all != null) {
            for (RecentContact contact : all) {
                // Drops every session type except P2P, and keeps the order the query returned.
                if (contact.getSessionType() == SessionTypeEnum.P2P) {
                    contacts.add(contact);
                }
            }
        }
        return contacts;
    }

    /** A conversation's row: the other's name, the last message, its time and the unread count. */
    public static class ContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
        public ContactAdapter(List<RecentContact> contacts) {
            super(R.layout.item_room_private_msg, contacts);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecentContact item) {
            // Reads only the cache, so a miss makes no request from here.
            UserInfo user = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(JavaUtil.toLong(item.getContactId()));
            // A missing user or an empty nick falls back to the contact id. For example, with no
            // cached entry for "10086", the row shows 10086 until the user info arrives.
            String name = user == null || TextUtils.isEmpty(user.getNick()) ? item.getContactId() : user.getNick();
            helper.setText(R.id.tv_private_msg_name, name)
                    .setText(R.id.tv_private_msg_content, item.getContent())
                    .setText(R.id.tv_private_msg_time, TimeUtils.format(item.getTime(), "MM-dd HH:mm"))
                    .setText(R.id.tv_private_msg_unread, String.valueOf(item.getUnreadCount()))
                    .setGone(R.id.tv_private_msg_unread, item.getUnreadCount() > 0);
        }
    }
}
