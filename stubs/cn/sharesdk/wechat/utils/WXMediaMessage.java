// Stand-in for cn.sharesdk.wechat.utils.WXMediaMessage (ShareSDK WeChat message): holds its
// media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
