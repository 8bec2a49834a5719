// Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK): a platform's stored account, empty
// until the platform's (test-installed) client authorizes one.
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

    void set(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    void clear() {
        userId = "";
        token = "";
    }
}
