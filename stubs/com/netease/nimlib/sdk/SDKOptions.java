// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.SDKOptions): options handed to
// NIMClient.config; the stand-in keeps them for NIMClient.getOptions().
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

public class SDKOptions {
    public String appKey;
    public boolean asyncInitSDK;
    public boolean checkManifestConfig;
    public boolean disableAwake;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public MessageNotifierCustomization messageNotifierCustomization;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
}
