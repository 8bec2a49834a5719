// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.SystemMessageObserver): listener for the
// system-message unread count (the in-memory IM has no system messages, so it never changes).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;

public interface SystemMessageObserver {
    void observeUnreadCountChange(Observer<Integer> observer, boolean register);
}
