package com.pelridor.xchat_core.im.sysmsg;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * IM system messages (friend requests and the like).
 */
public interface ISysMsgCore extends IBaseCore {

    /** Starts (true) or stops watching the system-message unread count. */
    void registSystemMessageObserver(boolean register);
}
