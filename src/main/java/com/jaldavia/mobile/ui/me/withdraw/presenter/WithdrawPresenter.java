/*
 * Handles the network calls behind the withdrawal-account screens and reports each answer to the
 * attached IWithdrawView. Every request starts from params(), which adds the signed-in uid and
 * ticket to the common parameters. The three bind methods differ only in their path, parameters
 * and callbacks. Each wraps its two view callbacks in an Answer and hands them to bind, which runs
 * the shared POST request. Every callback first checks that a view is attached; if none is, the
 * answer is dropped.
 */
package com.jaldavia.mobile.ui.me.withdraw.presenter;

import android.text.TextUtils;

import com.jaldavia.mobile.ui.me.withdraw.view.IWithdrawView;
import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.withdraw.bean.BankCardInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

/**
 * Binds the accounts that diamonds are withdrawn to. Endpoints (on UriProvider.JAVA_WEB_URL):
 * GET /sms/send (the bound phone, type 3), GET /withdraw/bank/list (data: a list of
 * BankCardInfo), POST /withdraw/bind/alipay, /withdraw/bind/bank and /withdraw/bind/weixin (with
 * the SMS code, the real name and the ID card number). Answers go to the attached view.
 */
public class WithdrawPresenter extends AbstractMvpPresenter<IWithdrawView> {
    /**
     * The message reported for any transport failure.
     */
    private static final String NET_ERROR = "网络异常，请稍后再试";
    /** SMS code for binding a withdrawal account. */
    private static final int SMS_TYPE_BIND_ACCOUNT = 3;

    /**
     * Sends an SMS code to the phone bound to the account (the screens check that the typed
     * number is that one).
     */
    public void requestSmsCode() {
        // The phone comes from the cached login user, not from what was typed. If it is empty,
        // onCodeError is reported and no request is sent.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        String phone = userInfo == null ? null : userInfo.getPhone();
        if (TextUtils.isEmpty(phone)) {
            if (getMvpView() != null) {
                getMvpView().onCodeError("请先绑定手机号");
            }
            return;
        }
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("type", String.valueOf(SMS_TYPE_BIND_ACCOUNT));
        RetrofitManager.getInstance().doGetRequest(UriProvider.getSendSms(), params, new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                // After the view detaches, the answer is dropped and the countdown never starts.
                if (getMvpView() == null) {
                    return;
                }
                // Success only starts the countdown; a failed answer is turned into text by
                // errorOf.
                if (response != null && response.isSuccess()) {
                    getMvpView().startCountDown();
                } else {
                    getMvpView().onCodeError(errorOf(response));
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onCodeError(NET_ERROR);
                }
            }
        });
    }

    public void getBankCardInfo() {
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/withdraw/bank/list"), params(),
                new RetrofitManager.MyCallBack<ServiceResult<List<BankCardInfo>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<BankCardInfo>> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // An empty or missing list is reported as onDataEmpty, the same as a
                        // failure.
                        if (response != null && response.isSuccess() && response.getData() != null
                                && !response.getData().isEmpty()) {
                            getMvpView().onBankCardListLoaded(response.getData());
                        } else {
                            getMvpView().onDataEmpty();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network errors also become onDataEmpty, so the view cannot tell them
                        // apart from an empty list.
                        if (getMvpView() != null) {
                            getMvpView().onDataEmpty();
                        }
                    }
                });
    }

    public void binderAlipay(String alipayAccount, String alipayName, String smsCode, String realName, String idCard) {
        // Unlike bindBankCard and bindWeixin, no phone is sent here, only the SMS code.
        Map<String, String> params = params();
        params.put("aliPayAccount", alipayAccount);
        params.put("aliPayAccountName", alipayName);
        params.put("code", smsCode);
        params.put("realName", realName);
        params.put("idCard", idCard);
        bind("/withdraw/bind/alipay", params, new Answer() {
            @Override
            public void success(IWithdrawView view) {
                view.onBindAlipaySuccess();
            }

            @Override
            public void error(IWithdrawView view, String error) {
                view.onBindAlipayError(error);
            }
        });
    }

    public void bindBankCard(String phone, String smsCode, String idCard, String bankName, String bankCardNum, String realName) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", smsCode);
        params.put("idCard", idCard);
        params.put("bankName", bankName);
        params.put("bankAccount", bankCardNum);
        params.put("realName", realName);
        bind("/withdraw/bind/bank", params, new Answer() {
            @Override
            public void success(IWithdrawView view) {
                view.onBindBankCardSuccess();
            }

            @Override
            public void error(IWithdrawView view, String error) {
                view.onBindBankCardError(error);
            }
        });
    }

    public void bindWeixin(String phone, String smsCode, String realName, String idCard) {
        Map<String, String> params = params();
        params.put("phone", phone);
        params.put("code", smsCode);
        params.put("realName", realName);
        params.put("idCard", idCard);
        bind("/withdraw/bind/weixin", params, new Answer() {
            @Override
            public void success(IWithdrawView view) {
                view.onBindWeixinSuccess();
            }

            @Override
            public void error(IWithdrawView view, String error) {
                view.onBindWeixinError(error);
            }
        });
    }

    /**
     * Maps a shared result onto the view callbacks of one account type, so bind needs no knowledge
     * of which account is being bound.
     */
    private interface Answer {
        void success(IWithdrawView view);

        void error(IWithdrawView view, String error);
    }

    /**
     * Server success calls answer.success. Server failure calls answer.error with errorOf's text.
     * A transport failure calls answer.error with NET_ERROR.
     */
    private void bind(String path, Map<String, String> params, final Answer answer) {
        RetrofitManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL.concat(path), params,
                new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            answer.success(getMvpView());
                        } else {
                            answer.error(getMvpView(), errorOf(response));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            answer.error(getMvpView(), NET_ERROR);
                        }
                    }
                });
    }

    /**
     * These are the common parameters plus the current uid and ticket, which every request here
     * needs.
     */
    private static Map<String, String> params() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        return params;
    }

    /**
     * A missing answer or an empty message both fall back to the generic busy text.
     */
    private static String errorOf(ServiceResult response) {
        if (response == null || TextUtils.isEmpty(response.getErrorMessage())) {
            return "系统繁忙，请稍后再试";
        }
        return response.getErrorMessage();
    }
}
