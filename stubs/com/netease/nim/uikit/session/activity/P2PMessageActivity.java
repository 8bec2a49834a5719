// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.activity.P2PMessageActivity), as this app's
// modified kit has it: the one-to-one chat with one account. Its title is the account's IM name (else the account), its list the
// conversation's messages (oldest first, read on opening and on each change of the conversation, which is
// then marked read), and its input panel the app's ImKeyBoard with the common customisation's actions. A
// send is refused, with the app's toast, while the app's rules forbid chatting (ChatUtil: the send level,
// the chat ban fetched on opening through TempCallback.fetchLimitTime). A gift the app sends in this chat
// (OldGiftEvent.OnSendGiftMessage, not a moment's) goes out through the IM as the app built it.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.CoreUtils;
import com.netease.nim.uikit.ImKeyBoard;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_core.gift.OldGiftEvent;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.common.Container;
import com.pelridor.xchat_framework.common.ModuleProxy;
import com.pelridor.xchat_framework.util.util.ChatUtil;
import com.pelridor.xchat_framework.util.util.TempCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends Activity implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    /** The request code of the camera a PickImageAction starts. */
    public static final int REQUEST_PICTURE = 0x4E49;

    private String account;
    private MsgAdapter adapter;
    private ImKeyBoard keyboard;
    private RecyclerView list;
    private final List<BaseAction> actions = new ArrayList<>();

    private final Observer<List<RecentContact>> contactObserver = contacts -> {
        for (RecentContact contact : contacts) {
            if (contact.getSessionType() == SessionTypeEnum.P2P && account.equals(contact.getContactId())) {
                load();
                return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setContentView(R.layout.nim_message_activity);
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        ((TextView) findViewById(R.id.nim_message_title)).setText(user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName());
        list = findViewById(R.id.messageListView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(list);
        list.setAdapter(adapter);
        Container container = new Container(this, account, SessionTypeEnum.P2P, this);
        SessionCustomization customization = NimUIKit.getCommonP2PSessionCustomization();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
        keyboard = findViewById(R.id.nim_message_keyboard);
        keyboard.setContainer(container);
        keyboard.setCustomization(customization);
        keyboard.setActions(actions);
        keyboard.setUserId(account);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, true);
        CoreUtils.register(this);
        TempCallback.ITempCallback callback = TempCallback.getCallback();
        if (callback != null) {
            callback.fetchLimitTime();
        }
        load();
    }

    private void load() {
        MsgService service = NIMClient.getService(MsgService.class);
        service.clearUnreadCount(account, SessionTypeEnum.P2P);
        // This stub reads the whole conversation in one query, with offset 0 and no limit, and
        // replaces the list each time. NIM UIKit's message list instead loads history a page at a
        // time as the user scrolls up.
        service.queryMessageList(account, SessionTypeEnum.P2P, 0, Integer.MAX_VALUE).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                adapter.setNewData(messages);
                list.scrollToPosition(Math.max(0, messages.size() - 1));
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (ChatUtil.isChatForbidden()) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftMessage(OldGiftEvent.OnSendGiftMessage event) {
        if (!event.isMoment() && account.equals(event.getImMessage().getSessionId())) {
            NIMClient.getService(MsgService.class).sendMessage(event.getImMessage(), false);
        }
    }

    @Override
    public void onInputPanelExpand() {
        list.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) {
            return;
        }
        for (BaseAction action : actions) {
            if (action instanceof PickImageAction) {
                ((PickImageAction) action).onTaken();
            }
        }
    }

    @Override
    protected void onPause() {
        keyboard.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, false);
        CoreUtils.unregister(this);
        keyboard.onDestroy();
        super.onDestroy();
    }
}
