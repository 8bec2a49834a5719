// Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK platform): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
