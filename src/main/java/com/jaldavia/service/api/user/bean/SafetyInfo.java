/*
 * Summarises account protection for one uid as four independent yes/no checks plus an overall
 * level. Unlike FaceAuthBean or TaskData, it does not implement Serializable, so Java object
 * streams cannot write it.
 */
package com.jaldavia.service.api.user.bean;

public class SafetyInfo {

    /**
     * accountSecurityLevel : 安全等级【1：有风险；2：一般；3：安全】
     */

    private long uid;
    /**
     * hasVerified and hasAuthentication are separate flags; setting one leaves the other
     * unchanged.
     */
    private boolean hasVerified;
    private boolean hasAuthentication;
    private boolean hasLoginPassword;
    private boolean hasPaymentPassword;
    /**
     * Defaults to 0, which lies outside the 1–3 range documented above. The setter accepts any int
     * without checking.
     */
    private int accountSecurityLevel;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isHasVerified() {
        return hasVerified;
    }

    public void setHasVerified(boolean hasVerified) {
        this.hasVerified = hasVerified;
    }

    public boolean isHasAuthentication() {
        return hasAuthentication;
    }

    public void setHasAuthentication(boolean hasAuthentication) {
        this.hasAuthentication = hasAuthentication;
    }

    public boolean isHasLoginPassword() {
        return hasLoginPassword;
    }

    public void setHasLoginPassword(boolean hasLoginPassword) {
        this.hasLoginPassword = hasLoginPassword;
    }

    public boolean isHasPaymentPassword() {
        return hasPaymentPassword;
    }

    public void setHasPaymentPassword(boolean hasPaymentPassword) {
        this.hasPaymentPassword = hasPaymentPassword;
    }

    public int getAccountSecurityLevel() {
        return accountSecurityLevel;
    }

    public void setAccountSecurityLevel(int accountSecurityLevel) {
        this.accountSecurityLevel = accountSecurityLevel;
    }
}
