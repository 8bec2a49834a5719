/*
 * Watches the SDK's system-message unread count. On each change it asks IIMMessageCore for the
 * overall unread number and posts it as an OnImMsgCountChange event.
 */
package com.pelridor.xchat_core.im.sysmsg;

import com.dalvenix.core.CoreUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.ImMessageEvent;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * A change of the system-message unread count is passed on as ImMessageEvent.OnImMsgCountChange,
 * so the unread badges are worked out again.
 */
public class SysMsgCoreImpl extends AbstractBaseCore implements ISysMsgCore {

    /**
     * The count the SDK passes in is not used. The posted value always comes from queryUnreadMsg.
     */
    private final Observer<Integer> unreadObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer count) {
            IIMMessageCore messageCore = CoreManager.getCore(IIMMessageCore.class);
            // If the message core is not available, 0 is posted, so listeners always get a number.
            CoreUtils.send(new ImMessageEvent.OnImMsgCountChange(messageCore == null ? 0 : messageCore.queryUnreadMsg()));
        }
    };

    @Override
    public void registSystemMessageObserver(boolean register) {
        SystemMessageObserver observer = NIMClient.getService(SystemMessageObserver.class);
        // Without the SDK service, the register or unregister request is dropped silently.
        if (observer != null) {
            observer.observeUnreadCountChange(unreadObserver, register);
        }
    }
}
