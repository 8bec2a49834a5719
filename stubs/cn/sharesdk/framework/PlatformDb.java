// Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK): a platform's stored account. Nobody
// can sign in here, so it stays empty.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId = "";
    private String token = "";

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    void clear() {
        userId = "";
        token = "";
    }
}
