package com.pelridor.xchat_core.auth;

/**
 * The signed-in account as the auth core keeps it: uid, the access token sent as the ticket on
 * every request, and the IM (NetEase) token.
 */
public class AccountInfo {

    private long uid;
    private String access_token;
    private String netEaseToken;
    private boolean hasMobile;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNetEaseToken() {
        return netEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        this.netEaseToken = netEaseToken;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    @Override
    public String toString() {
        return "AccountInfo{uid=" + uid + ", hasMobile=" + hasMobile + "}";
    }
}
