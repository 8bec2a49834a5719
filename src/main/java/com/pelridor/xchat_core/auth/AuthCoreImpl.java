/*
 * Holds the signed-in account for the auth core, restores it at start and sends the account's
 * authenticated requests for SMS codes, phone binding and the login-password check. setAccountInfo
 * and logout keep memory, storage and the IM login in step: an account with an IM token starts the
 * IM login, and logout clears both copies and logs out of IM. Each request carries uid and ticket
 * from the current account. Results go to IAuthClient listeners, with a fixed message on network
 * failure and the server's message, or a default, otherwise.
 */
package com.pelridor.xchat_core.auth;

import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.google.gson.Gson;
import com.jaldavia.service.api.user.bean.SafetyInfo;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.SpUtils;

import java.util.Map;

/**
 * Keeps the signed-in account in memory and in SpUtils (key "auth_account", as JSON), so that
 * after a restart the uid and ticket are known before the login flow refreshes them.
 */
public class AuthCoreImpl extends AbstractBaseCore implements IAuthCore {

    private static final String TAG = "AuthCoreImpl";
    private static final String SP_ACCOUNT = "auth_account";

    /**
     * Null means signed out. Every request method reads uid and ticket from it through the
     * getters.
     */
    private AccountInfo currentAccount;

    @Override
    protected void onStart() {
        // Stays null when there is no app context, nothing stored, or the stored JSON fails to
        // parse.
        currentAccount = readAccount();
        L.info(TAG, "onStart account: %s", currentAccount);
    }

    @Override
    public long getCurrentUid() {
        // Reads the field once into a local, so the null check and getUid apply to the same object
        // even if the field is replaced meanwhile.
        AccountInfo account = currentAccount;
        return account == null ? 0 : account.getUid();
    }

    @Override
    public String getTicket() {
        AccountInfo account = currentAccount;
        // Never null: returns the empty string when signed out or when there is no token, so
        // params never receive a null ticket.
        return account == null || account.getAccess_token() == null ? "" : account.getAccess_token();
    }

    @Override
    public void setAccountInfo(AccountInfo accountInfo) {
        L.info(TAG, "setAccountInfo: %s", accountInfo);
        currentAccount = accountInfo;
        // Stored before the IM login starts, so storage already holds the new account when the IM
        // login runs.
        saveAccount(accountInfo);
        // Without an IM token the account is still kept, but no IM login starts. Passing null
        // clears the account without calling the IM logout.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getNetEaseToken())) {
            IIMLoginCore imLoginCore = CoreManager.getCore(IIMLoginCore.class);
            if (imLoginCore != null) {
                // The IM account is the uid in decimal, matching DemoCache.readLoginInfo.
                imLoginCore.login(String.valueOf(accountInfo.getUid()), accountInfo.getNetEaseToken());
            }
        }
    }

    @Override
    public void logout() {
        L.info(TAG, "logout uid: %d", getCurrentUid());
        currentAccount = null;
        // Writes the empty string, which readAccount treats as no account after a restart.
        saveAccount(null);
        IIMLoginCore imLoginCore = CoreManager.getCore(IIMLoginCore.class);
        if (imLoginCore != null) {
            imLoginCore.logout();
        }
    }

    @Override
    public void requestSMSCode(String phone, int type) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        // When signed out this sends uid "0" and an empty ticket.
        params.put("uid", String.valueOf(getCurrentUid()));
        params.put("ticket", getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getSendSms(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestSMSCode onError: ", e);
                notifyClients(IAuthClient.class, "onGetSMSCodeFail", "获取验证码失败，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    // On success the event is posted before listeners are notified.
                    CoreUtils.send(new OldLoginEvent.OnGetSmsSuccess());
                    notifyClients(IAuthClient.class, "onGetSMSCode");
                } else {
                    notifyClients(IAuthClient.class, "onGetSMSCodeFail", errorOf(response));
                }
            }
        });
    }

    @Override
    public void binderPhone(String phone, String smsCode) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        params.put("uid", String.valueOf(getCurrentUid()));
        params.put("ticket", getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.modifyBinderPhone(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "binderPhone onError: ", e);
                notifyClients(IAuthClient.class, "onBinderPhoneFail", "绑定手机失败，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    // Only the in-memory account is updated and re-saved. If the user signed out
                    // before the reply, listeners are still told of success.
                    AccountInfo account = currentAccount;
                    if (account != null) {
                        account.setHasMobile(true);
                        saveAccount(account);
                    }
                    notifyClients(IAuthClient.class, "onBinderPhone");
                } else {
                    notifyClients(IAuthClient.class, "onBinderPhoneFail", errorOf(response));
                }
            }
        });
    }

    @Override
    public void checkSetPwd() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(getCurrentUid()));
        // queryUid equals uid, so the security info asked for is the user's own.
        params.put("queryUid", String.valueOf(getCurrentUid()));
        params.put("ticket", getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.requestSecurity(), params, new RetrofitManager.MyCallBack<ServiceResult<SafetyInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "checkSetPwd onError: ", e);
                notifyClients(IAuthClient.class, "onSetPassWordFail", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<SafetyInfo> response) {
                // A success with no data is reported as a failure, because isHasLoginPassword
                // needs the data.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IAuthClient.class, "onSetPassWord", response.getData().isHasLoginPassword());
                } else {
                    notifyClients(IAuthClient.class, "onSetPassWordFail", errorOf(response));
                }
            }
        });
    }

    private static String errorOf(ServiceResult response) {
        // A null response, or one with a blank message, yields the default text; otherwise the
        // server's message is passed on.
        if (response == null || TextUtils.isEmpty(response.getErrorMessage())) {
            return "系统繁忙，请稍后再试";
        }
        return response.getErrorMessage();
    }

    private AccountInfo readAccount() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context == null) {
            return null;
        }
        // The empty default marks "no account", as written by saveAccount(null).
        String json = (String) SpUtils.get(context, SP_ACCOUNT, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AccountInfo.class);
        } catch (Exception e) {
            L.error(TAG, "readAccount: ", e);
            return null;
        }
    }

    private void saveAccount(AccountInfo account) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context == null) {
            return;
        }
        SpUtils.put(context, SP_ACCOUNT, account == null ? "" : new Gson().toJson(account));
    }
}
