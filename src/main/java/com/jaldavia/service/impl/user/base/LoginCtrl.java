/*
 * Drives the account lifecycle against the backend: operator-token, phone/SMS,
 * user-number/password and QQ/WeChat logins, token refresh, phone and social binding, password
 * changes, logout and profile updates. Each request starts from the shared default parameters and
 * is posted through RetrofitManager. Results reach callers only as UserEvent or OldLoginEvent
 * objects broadcast with CoreUtils.send, so callers listen for events instead of reading return
 * values. Every successful login goes through setLoginSuccess. It remembers the account in
 * currentAccount. When the account has a mobile number, it also writes the account into the shared
 * UserProfile, DemoCache and the auth core, then requests user and gift info. Most authenticated
 * calls read the token from UserProfile, but bindPhone reads it from currentAccount.
 */
package com.jaldavia.service.impl.user.base;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.service.impl.user.UserProfile;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.OldLoginEvent;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Implements ILoginCtrl and carries the two pieces of state that the login, binding and refresh
 * flows pass to one another.
 */
public class LoginCtrl implements ILoginCtrl {

    /**
     * Shared profile supplied by the constructor. applyAccountInfo and updateUserInfo write it.
     * refreshToken, bindThird, unbindThird and logout call getAccount() and getUserInfo() on it
     * directly, so those methods require both to be loaded already.
     */
    private UserProfile userProfile;
    /**
     * The last non-null account passed to setLoginSuccess, stored even when the account has no
     * mobile number. It stays null until a login succeeds in this instance, and bindPhone depends
     * on it for its token.
     */
    private UserAccount currentAccount;

    /**
     * Restores a saved account. DemoCache.readUserAccount returns a plain Object, and only a
     * UserAccount instance is copied into the profile, so a null or differently typed cache leaves
     * the profile as it was. currentAccount is not restored here.
     */
    public LoginCtrl(UserProfile userProfile) {
        this.userProfile = userProfile;
        Object bean = DemoCache.readUserAccount();
        if (bean instanceof UserAccount) {
            this.userProfile.setUserAccount((UserAccount) bean);
        }
        L.debug(TAG, "LoginCtrl bean: " + bean);
    }

    @Override
    public void loginByToken(String token) {
        L.info(TAG, "flashLogin: ");
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("operatorToken", token);
        map.put("operatorType", "ali");
        RetrofitManager.getInstance().postRequest(UserUriProvider.getFlashPhoneUrl(), map, new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onResponse(Json response) {
                L.debug(IUserBaseCtrl.TAG, "flashLogin onResponse code: %d", response.getIntValue("code"));
                handleLoginResponse(response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new UserEvent.OnLoginFailed("登录失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    @Override
    public void loginByPhone(String phone, String code) {
        L.info(TAG, "phoneLogin: ");
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("phone", phone);
        map.put("smsCode", code);
        RetrofitManager.getInstance().postRequest(UserUriProvider.getPhoneLoginUrl(), map, new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onResponse(Json response) {
                handleLoginResponse(response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new UserEvent.OnLoginFailed("登录失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * Checks in a fixed order: code 200 first, then a server "message" field, then a generic
     * data-error failure. With code 200, the data string is searched for the substring "token".
     * For example, data {"uid":1,"token":"x"} is parsed as one account and goes to
     * setLoginSuccess, while data [{"uid":1},{"uid":2}] is parsed as a two-element list and sent
     * as OnGetAccountSuccess with the value 3. The test is a plain substring match, so any key or
     * value containing "token" selects the single-account path.
     */
    private void handleLoginResponse(Json response) {
        L.info(TAG, "setLoginSuccessResponse");
        if (response.getIntValue("code") == 200) {
            String json = response.getStr("data");
            L.debug(TAG, "setLoginSuccessResponse data received");
            // A null data string (contains throws), a parse failure, or any exception raised
            // inside setLoginSuccess all land in this catch and are reported as a data error.
            try {
                //含有 token 表示登录成功，否则返回的是账号列表
                if (json.contains("token")) {
                    UserAccount userAccount = JsonParserUtil.fromJson(json, UserAccount.class);
                    setLoginSuccess(userAccount);
                } else {
                    List<UserAccount> userAccounts = JsonParserUtil.fromJsonList(json, UserAccount.class);
                    CoreUtils.send(new UserEvent.OnGetAccountSuccess(userAccounts, 3));
                }
            } catch (Exception e) {
                L.error(TAG, "setLoginSuccessResponse Exception: ", e);
                CoreUtils.send(new UserEvent.OnLoginFailed("数据异常，请稍后再试"));
            }
        } else if (response.has("message")) {
            CoreUtils.send(new UserEvent.OnLoginFailed(response.getStr("message")));
        } else {
            L.info(TAG, "flashLogin errorMsg: %s", response.toString());
            CoreUtils.send(new UserEvent.OnLoginFailed("数据异常，请稍后再试"));
        }
    }

    @Override
    public void idLogin(String userNum, String password) {
        L.debug(TAG, "idLogin: ");
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        String decryptPwd = "";
        if (!TextUtils.isEmpty(password)) {
            decryptPwd = decryptPassword(password);
        }
        map.put("username", userNum);
        map.put("password", decryptPwd);
        RetrofitManager.getInstance().postRequest(UserUriProvider.getLoginUrl(), map, new RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
            @Override
            public void onResponse(ServiceResult<UserAccount> serviceResult) {
                if (serviceResult.isSuccess()) {
                    setLoginSuccess(serviceResult.getData());
                } else {
                    L.info(IUserBaseCtrl.TAG, "idLogin errorMsg: %s", serviceResult.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new UserEvent.OnLoginFailed("登录失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * Shared endpoint of every login path, and also used by refreshToken and bindPhone. A null
     * account sends a data-error failure and leaves currentAccount unchanged. An account without a
     * mobile number is still kept in currentAccount, reported to analytics and announced with
     * OnLoginSuccess. However, it is not written to the profile, the cache or the auth core, and
     * no user or gift info is requested for it.
     */
    private void setLoginSuccess(UserAccount account) {
        if (account == null) {
            CoreUtils.send(new UserEvent.OnLoginFailed("数据异常，请稍后再试"));
            return;
        }
        this.currentAccount = account;
        L.debug(TAG, "setLoginSuccess data: %s", account);
        // applyAccountInfo runs before the banned check and the user-info and gift requests. By
        // the time those calls are made, the profile, cache and auth core already hold the new
        // account.
        if (account.isHasMobile()) {
            applyAccountInfo(account);
            // 检查用户封禁信息
            CoreManager.getCore(IAppInfoCore.class).checkBanned(true);
            CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(account.getUid());
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        }
        //数据上报
        CoreManager.getCore(IAppService.class).sensorsDataLogin(account.getUid());
        CoreUtils.send(new UserEvent.OnLoginSuccess());
    }

    @NotNull
    private void applyAccountInfo(UserAccount account) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setNetEaseToken(account.getNetEaseToken());
        accountInfo.setUid(account.getUid());
        accountInfo.setHasMobile(account.isHasMobile());
        accountInfo.setAccess_token(account.getToken());
        userProfile.setUserAccount(account);

        //设置账号
        DemoCache.saveUserAccount(account);
        CoreManager.getCore(com.pelridor.xchat_core.auth.IAuthCore.class).setAccountInfo(accountInfo);
        CoreUtils.send(new OldLoginEvent.OnLoginSuccess(accountInfo));
    }

    /**
     * Exchanges a social-platform openId and access token for a backend account. qqLogin passes 2
     * and weChatLogin passes 1. The method is public but not part of ILoginCtrl, so it can also be
     * called with tokens obtained elsewhere. Results follow the same success and failure handling
     * as idLogin.
     */
    public void thirdLogin(String openId, String token, int loginType) {
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        //登陆类型 2=QQ，1=微信登录
        map.put("openId", openId);
        map.put("accessToken", token);
        map.put("loginType", String.valueOf(loginType));
        RetrofitManager.getInstance().postRequest(UserUriProvider.getSocialLoginUrl(), map, new RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
            @Override
            public void onResponse(ServiceResult<UserAccount> serviceResult) {
                if (serviceResult.isSuccess()) {
                    setLoginSuccess(serviceResult.getData());
                } else {
                    L.info(IUserBaseCtrl.TAG, "thirdLogin errorMsg: %s", serviceResult.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new UserEvent.OnLoginFailed("登录失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
        L.info(TAG, "thirdLogin loginType: %d", loginType);
    }

    @Override
    public void qqLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }

        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only action code 8 continues the login. Any other code returns without sending
                // either a success or a failure event.
                if (i == 8) {
                    String openId = platform.getDb().getUserId();
                    String accessToken = platform.getDb().getToken();
                    thirdLogin(openId, accessToken, 2);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.error(IUserBaseCtrl.TAG, "thirdLogin onError: ", throwable);
                CoreUtils.send(new UserEvent.OnLoginFailed("登录失败，请稍后再试"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                CoreUtils.send(new UserEvent.OnLoginFailed("第三方登录取消"));
            }
        });

        qq.SSOSetting(false);
        qq.showUser(null);
    }

    @Override
    public void weChatLogin() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (platform.isClientValid()) {
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }

            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (i == 8) {
                        String openId = platform.getDb().getUserId();
                        String accessToken = platform.getDb().getToken();
                        thirdLogin(openId, accessToken, 1);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    CoreUtils.send(new UserEvent.OnLoginFailed("登录失败，请稍后再试"));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    CoreUtils.send(new UserEvent.OnLoginFailed("第三方登录取消"));
                }
            });
            platform.SSOSetting(false);
            platform.showUser(null);
        } else {
            // Reached when isClientValid is false; the failure message tells the user that WeChat
            // is not installed.
            CoreUtils.send(new UserEvent.OnLoginFailed("未安装微信"));
        }
    }

    @Override
    public void refreshToken() {
        Map<String, String> map = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        map.put("Authorization", userProfile.getAccount().getTokenHead() + " " + userProfile.getAccount().getToken());

        RetrofitManager.getInstance().getRequest(UserUriProvider.getRefreshTokenUrl(), map, CommonParamUtil.getDefaultParam(), new RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
            @Override
            public void onResponse(ServiceResult<UserAccount> serviceResult) {
                if (serviceResult.isSuccess()) {
                    setLoginSuccess(serviceResult.getData());
                } else {
                    L.info(IUserBaseCtrl.TAG, "refreshToken errorMsg: %s", serviceResult.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
                CoreUtils.send(new UserEvent.OnLoginFailed(e.getMessage()));
            }
        });
    }

    @Override
    public void requestSmsCode(String phone) {
        L.info(TAG, "requestSmsCode: ");
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("mobile", phone + "");
        RetrofitManager.getInstance().postRequest(UserUriProvider.getSmsVerifyCodeUrl(), map, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult serviceResult) {
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetSmsSuccess());
                } else {
                    L.info(IUserBaseCtrl.TAG, "requestSmsCode errorMsg: %s", serviceResult.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new UserEvent.OnLoginFailed("获取短信失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });

    }

    @Override
    public void checkSmsCode(String phone, String code) {
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("smsCode", code);
        map.put("mobile", phone);
        RetrofitManager.getInstance().postRequest(UserUriProvider.getModifyPasswordUrl(), map, new RetrofitManager.MyCallBack<ServiceResult<List<UserAccount>>>() {
            @Override
            public void onResponse(ServiceResult<List<UserAccount>> serviceResult) {
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetAccountSuccess(serviceResult.getData(), 5));
                } else {
                    L.info(IUserBaseCtrl.TAG, "requestSmsCode errorMsg: %s", serviceResult.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new UserEvent.OnLoginFailed("验证短信失败，请稍后再试"));
                L.info(IUserBaseCtrl.TAG, "onError: ", e);
            }
        });
    }

    /**
     * Passes the password through DESUtils.encrypt and returns the result. If encrypt throws, the
     * result is an empty string, so the calling request still goes out with an empty password
     * field.
     */
    private String decryptPassword(String password) {
        String decryptPwd;
        try {
            decryptPwd = DESUtils.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            decryptPwd = "";
        }
        return decryptPwd;
    }

    @Override
    public void report() {
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        RetrofitManager.getInstance().postRequest(UserUriProvider.getReportUrl(), map, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult serviceResult) {
                L.debug(IUserBaseCtrl.TAG, "onResponse: " + serviceResult);
            }

            @Override
            public void onError(Exception e) {
                L.error(IUserBaseCtrl.TAG, e.getMessage());
            }
        });
    }

    @Override
    public void bindPhone(String phone, String yzm) {
        L.info(TAG, "bindPhone: ");
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("mobile", phone);
        map.put("smsCode", yzm);

        Map<String, String> headerMap = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        if (currentAccount != null) {
            headerMap.put("Authorization", currentAccount.getTokenHead() + " " + currentAccount.getToken());
        }
        RetrofitManager.getInstance().postRequest(UserUriProvider.getBindPhoneUrl(), headerMap, map, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult serviceResult) {
                // With a current account, hasMobile is set to true and setLoginSuccess runs again,
                // now taking the full path: profile, cache and auth core are updated, user and
                // gift info are requested, and OnLoginSuccess is sent instead of
                // OnBindPhoneSuccess. Only when there is no current account is OnBindPhoneSuccess
                // sent.
                if (serviceResult.isSuccess()) {
                    if (currentAccount != null) {
                        currentAccount.setHasMobile(true);
                        setLoginSuccess(currentAccount);
                    } else {
                        CoreUtils.send(new UserEvent.OnBindPhoneSuccess());
                    }
                } else {
                    L.info(IUserBaseCtrl.TAG, "bindPhone errorMsg: %s", serviceResult.getErrorMessage());
                    // Failures here carry the numeric server code as well as the message, unlike
                    // the plain-message login failures.
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getCode(), serviceResult.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(IUserBaseCtrl.TAG, e.getMessage());
                CoreUtils.send(new UserEvent.OnLoginFailed("绑定手机失败，请稍后再试"));
            }
        });
    }

    @Override
    public void resetPassword(long uid, String password) {
        L.info(TAG, "resetPwd: ");
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("uid", String.valueOf(uid));
        String decryptPwd = "";
        if (!TextUtils.isEmpty(password)) {
            decryptPwd = decryptPassword(password);
        }
        map.put("password", decryptPwd);
        map.put("confirmPassword", decryptPwd);

        RetrofitManager.getInstance().postRequest(UserUriProvider.getForgetPasswordUrl(), map, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult serviceResult) {
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnSetPwdSuccess());
                } else {
                    L.info(IUserBaseCtrl.TAG, "requestSmsCode errorMsg: %s", serviceResult.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getCode(), serviceResult.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(IUserBaseCtrl.TAG, e.getMessage());
                CoreUtils.send(new UserEvent.OnLoginFailed("设置密码失败，请稍后再试"));
            }
        });

    }

    @Override
    public void modifyPassword(long uid, String oldPassword, String password) {
        L.info(TAG, "modifyPwd: ");
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("uid", String.valueOf(uid));
        map.put("oldPassword", decryptPassword(oldPassword));
        String decryptPwd = decryptPassword(password);
        map.put("password", decryptPwd);
        map.put("confirmPassword", decryptPwd);

        RetrofitManager.getInstance().postRequest(UserUriProvider.getChangePasswordUrl(), map, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult serviceResult) {
                if (serviceResult.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnSetPwdSuccess());
                } else {
                    L.info(IUserBaseCtrl.TAG, "modifyPassword errorMsg: %s", serviceResult.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnLoginFailed(serviceResult.getCode(), serviceResult.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(IUserBaseCtrl.TAG, e.getMessage());
                CoreUtils.send(new UserEvent.OnLoginFailed("设置密码失败，请稍后再试"));
            }
        });
    }

    @Override
    public void bindThird(final int type, String token, String openId) {
        L.info(TAG, "bindThird type: %d", type);
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("uid", userProfile.getUserInfo().getUid() + "");
        map.put("type", type + "");
        map.put("accessToken", token);
        map.put("openId", openId);

        Map<String, String> headerMap = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        headerMap.put("Authorization", userProfile.getAccount().getTokenHead() + " " + userProfile.getAccount().getToken());

        RetrofitManager.getInstance().postRequest(UserUriProvider.getBindingSocialUrl(), headerMap, map, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult result) {
                if (result.isSuccess()) {
                    if (type == 2) {
                        userProfile.getUserInfo().setHasQq(true);
                    } else {
                        userProfile.getUserInfo().setHasWx(true);
                    }
                    CoreUtils.send(new UserEvent.OnBindThirdSuccess());
                } else {
                    L.info(IUserBaseCtrl.TAG, "onResponse code: %d, errorMsg: %s", result.getCode(), result.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnBindThirdFailed(result.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(IUserBaseCtrl.TAG, "onError: ", e);
                CoreUtils.send(new UserEvent.OnBindThirdFailed("绑定失败，请稍后再试"));
            }
        });
    }

    @Override
    public void unbindThird(final int type, String smsCode) {
        L.info(TAG, "unbindThird type: %d, code: %s", type, smsCode);
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("uid", userProfile.getUserInfo().getUid() + "");
        map.put("type", type + "");
        map.put("smsCode", smsCode);

        Map<String, String> headerMap = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        headerMap.put("Authorization", userProfile.getAccount().getTokenHead() + " " + userProfile.getAccount().getToken());


        RetrofitManager.getInstance().postRequest(UserUriProvider.getUntieSocialUrl(), headerMap, map, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult result) {
                if (result.isSuccess()) {
                    if (type == 2) {
                        userProfile.getUserInfo().setHasQq(false);
                    } else {
                        userProfile.getUserInfo().setHasWx(false);
                    }
                    CoreUtils.send(new UserEvent.OnUnbindThirdSuccess());
                } else {
                    CoreUtils.send(new UserEvent.OnUnbindThirdFailed(result.getErrorMessage()));
                    L.info(IUserBaseCtrl.TAG, "onResponse code: %d, errorMsg: %s", result.getCode(), result.getErrorMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                L.error(IUserBaseCtrl.TAG, "onError: ", e);
                CoreUtils.send(new UserEvent.OnUnbindThirdFailed("解绑失败，请稍后再试"));
            }
        });
    }

    /**
     * Returns without sending a request when the token is empty or the uid is not positive, for
     * example uid 0 before user info has loaded. This method sends no event for either outcome. It
     * does not clear userProfile, DemoCache, currentAccount or the auth core.
     */
    public void logout() {
        L.info(TAG, "logout");
        if (TextUtils.isEmpty(userProfile.getAccount().getToken()) || userProfile.getUserInfo().getUid() <= 0) {
            return;
        }
        Map<String, String> map = CommonParamUtil.getDefaultParam();
        map.put("uid", userProfile.getUserInfo().getUid() + "");

        Map<String, String> headerMap = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        headerMap.put("Authorization", userProfile.getAccount().getTokenHead() + " " + userProfile.getAccount().getToken());

        RetrofitManager.getInstance().postRequest(UserUriProvider.getLogoutUrl(), headerMap, map, null);
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("ticket", CoreManager.getCore(com.pelridor.xchat_core.auth.IAuthCore.class).getTicket());
        // 修改用户信息
        if (userInfo.getUid() > 0) {
            params.put("uid", String.valueOf(userInfo.getUid()));
        }
        if (!StringUtils.isEmpty((CharSequence) userInfo.getBirthStr())) {
            params.put("birth", String.valueOf(userInfo.getBirthStr()));
        }
        if (!StringUtils.isEmpty((CharSequence) userInfo.getNick())) {
            params.put("nick", userInfo.getNick());
        }
        if (!StringUtils.isEmpty((CharSequence) userInfo.getAvatar())) {
            params.put("avatar", userInfo.getAvatar());
        }
        if (!TextUtils.isEmpty(userInfo.getShareCode())) {
            params.put("shareCode", userInfo.getShareCode());
        }
        if (userInfo.getGender() > 0) {
            params.put("gender", String.valueOf(userInfo.getGender()));
        }
        //请求更新用户接口
        RetrofitManager.getInstance().postRequest(UriProvider.updateUserInfo(), params, new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                if (response.isSuccess()) {
                    // This local userInfo shadows the argument, so the profile receives the
                    // server's returned copy rather than the object that was passed in. hasNews is
                    // then reset, and OnLoginSuccess is reused as the completion signal.
                    UserInfo userInfo = response.getData();
                    if (userProfile != null) {
                        userProfile.setUserInfo(userInfo);
                        userProfile.getAccount().setHasNews(false);
                    }
                    CoreUtils.send(new UserEvent.OnLoginSuccess());
                } else {
                    CoreUtils.send(new UserEvent.OnLoginFailed(response.getErrorMessage()));
                }
            }

            @Override
            public void onError(Exception error) {
                CoreUtils.send(new UserEvent.OnLoginFailed("设置信息失败，请稍后再试"));
            }
        });
    }
}
