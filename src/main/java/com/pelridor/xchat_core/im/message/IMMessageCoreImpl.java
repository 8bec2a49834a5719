package com.pelridor.xchat_core.im.message;

import com.dalvenix.core.CoreUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachParser;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the app's custom attachment parser with the IM, and passes received personal (P2P)
 * messages and unread-count changes on.
 */
public class IMMessageCoreImpl extends AbstractBaseCore implements IIMMessageCore {

    private final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            List<IMMessage> personal = new ArrayList<>();
            if (messages != null) {
                for (IMMessage message : messages) {
                    if (message.getSessionType() == SessionTypeEnum.P2P) {
                        personal.add(message);
                    }
                }
            }
            if (!personal.isEmpty()) {
                notifyClients(IIMMessageCoreClient.class, "onReceivePersonalMessages", personal);
            }
            CoreUtils.send(new ImMessageEvent.OnImMsgCountChange(queryUnreadMsg()));
        }
    };

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            CoreUtils.send(new ImMessageEvent.OnImMsgCountChange(queryUnreadMsg()));
        }
    };

    @Override
    protected void onStart() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        if (msgService != null) {
            msgService.registerCustomAttachmentParser(new CustomAttachParser());
        }
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        if (observe != null) {
            observe.observeReceiveMessage(receiveObserver, true);
            observe.observeRecentContact(recentContactObserver, true);
        }
    }

    @Override
    public int queryUnreadMsg() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        return msgService == null ? 0 : msgService.getTotalUnreadCount();
    }
}
