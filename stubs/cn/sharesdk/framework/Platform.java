// Stand-in for cn.sharesdk.framework.Platform (ShareSDK). No WeChat or QQ client exists on this
// device unless a test installs one (installClient): without it isClientValid() is false, no
// account is ever authorized, and showUser/share answer the listener's onError at once with
// "client is not installed". An installed client is signed in to one account: showUser authorizes
// that account (its openid and access token go into the PlatformDb) and answers onComplete;
// share still answers onError (sharing is not served).
package cn.sharesdk.framework;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    /** The account the installed client is signed in to (null = no client) and its token. */
    private String clientUserId;
    private String clientToken;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Test hook: installs this platform's client, signed in as userId (null uninstalls it). */
    public void installClient(String userId, String token) {
        clientUserId = userId;
        clientToken = token;
        if (userId == null) {
            db.clear();
        }
    }

    public boolean isClientValid() {
        return clientUserId != null;
    }

    public boolean isAuthValid() {
        return db.getToken().length() > 0;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        if (clientUserId == null) {
            fail(ACTION_USER_INFOR);
            return;
        }
        db.set(clientUserId, clientToken);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new java.util.HashMap<String, Object>());
        }
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action,
                    new IllegalStateException(name + " client is not installed"));
        }
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String site;
        private String siteUrl;
        private int shareType;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
