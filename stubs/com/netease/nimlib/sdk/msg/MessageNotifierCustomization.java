// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageNotifierCustomization): texts for
// the status-bar notification of a received message (set in SDKOptions; the stand-in shows none).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
