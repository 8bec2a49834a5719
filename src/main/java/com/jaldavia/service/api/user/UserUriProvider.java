/*
 * Builds the service endpoint URLs for auth, account, SMS, reporting, tasks, the mcoin mall,
 * certification, social binding and invites. Each getter appends a fixed path to
 * UriProvider.JAVA_WEB_URL. Because the concatenation runs on every call, each result follows
 * whatever value JAVA_WEB_URL holds at that moment. If JAVA_WEB_URL is null, the concat call
 * throws NullPointerException.
 */
package com.jaldavia.service.api.user;

import com.pelridor.xchat_core.UriProvider;

public class UserUriProvider {

    /**
     * Every path begins with a slash, so the base must not end with one. For a base B this gives
     * B/auth/flashPhone, while a base ending in a slash would give B//auth/flashPhone.
     */
    public static String getFlashPhoneUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/auth/flashPhone");
    }

    /**
     * The login, phone login, social login, token refresh and logout paths all sit under /auth.
     */
    public static String getLoginUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/auth/login");
    }

    public static String getPhoneLoginUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/auth/phoneLogin");
    }

    public static String getSocialLoginUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/auth/socialLogin");
    }

    public static String getRefreshTokenUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/auth/refreshToken");
    }

    /**
     * The SMS code path sits under /sms, outside the /auth and /account groups.
     */
    public static String getSmsVerifyCodeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/sms/obtainSmsVerifyCode");
    }

    /**
     * The account paths for password changes and phone binding share the /account prefix, with no
     * /user-center segment.
     */
    public static String getModifyPasswordUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/account/modifyPasswordAccount");
    }

    /**
     * The report path is the only one under /client.
     */
    public static String getReportUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/client/report");
    }

    public static String getBindPhoneUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/account/bindPhone");
    }

    public static String getForgetPasswordUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/account/forgetPassword");
    }

    public static String getChangePasswordUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/account/changePassword");
    }

    public static String getLogoutUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/auth/logout");
    }

    /**
     * The task and coin paths use a versioned /mcoin/v1 prefix, while the mall paths below use
     * /mcoin/mall with no version segment.
     */
    public static String getTaskListUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/mcoin/v1/getTaskList");
    }

    public static String getCompleteDailyTasksUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/mcoin/v1/completeDailyTasks");
    }

    /**
     * Certification, social binding and invite paths all start with /user-center, unlike the bare
     * /account paths above.
     */
    public static String getVerifyCertificationUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/authentication/verifyCertification");
    }

    public static String getExchangeCenterUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/mcoin/mall/getExchangeCenter");
    }

    public static String getExchangeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/mcoin/mall/exchange");
    }

    public static String getReceiveMcoinUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/mcoin/v1/receiveMcoin");
    }

    /**
     * Social binding and untying sit under /user-center/account, which is a different prefix from
     * the /account used by bindPhone.
     */
    public static String getBindingSocialUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/account/bindingSocial");
    }

    public static String getUntieSocialUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/account/untieSocial");
    }

    /**
     * Five invite endpoints share the /user-center/invite prefix, so changing that prefix means
     * editing each of the five getters.
     */
    public static String getInviteUsersPurseUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/invite/getInviteUsersPurse");
    }

    public static String getWriteInvitationUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/invite/writeInvitation");
    }

    public static String getInvitePackagesUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/invite/getInvitePackages");
    }

    public static String getReceivePackageUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/invite/receivePackage");
    }

    public static String getInviteUsersUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/invite/getInviteUsers");
    }

}
