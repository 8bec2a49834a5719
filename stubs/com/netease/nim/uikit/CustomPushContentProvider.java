// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.CustomPushContentProvider): gives the push text
// and payload to attach to an outgoing message (from NimUIKit.getCustomPushContentProvider; none is registered).
package com.netease.nim.uikit;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
