// Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK platform): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
