// Stand-in for cn.sharesdk.wechat.utils.WXAppExtendObject (ShareSDK WeChat app message object):
// the app's own extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
