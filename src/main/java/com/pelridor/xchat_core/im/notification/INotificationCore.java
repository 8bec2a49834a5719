package com.pelridor.xchat_core.im.notification;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * IM custom notifications (server pushes that are not chat messages).
 */
public interface INotificationCore extends IBaseCore {

    /** Starts (true) or stops receiving custom notifications; see NotificationEvent. */
    void observeCustomNotification(boolean register);
}
