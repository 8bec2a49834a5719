/*
 * Core service contract for sharing a room to fans, sharing web content to a ShareSDK platform,
 * and reporting a share.
 */
package com.pelridor.xchat_core.share;

import cn.sharesdk.framework.Platform;

import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IShareCore  extends IBaseCore {

    void shareToFans(long roomUid,long shareUid);

    void shareH5(WebViewInfo info,Platform platform);

    void reportShare(int method,Platform platform);
}
