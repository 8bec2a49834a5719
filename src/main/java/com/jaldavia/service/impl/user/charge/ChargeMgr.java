/*
 * Talks to the server for recharge, wallet, withdrawal and payment-password actions and reports
 * every outcome as an event instead of a return value. Each method starts from
 * CommonParamUtil.getDefaultParam(), usually adds the current uid and ticket from IAuthCore, and
 * sends the map through RetrofitManager with an anonymous callback. Success and failure both end
 * in CoreUtils.send, so callers must subscribe to the matching UserEvent, RoomEvent or
 * BellsCommonEvent type to learn the result. Shared state is touched in two places: wallet data is
 * cached in IPayCore and cash data in the injected UserProfile. The three payment-password methods
 * chain into requestCashInfo after a success.
 */
package com.jaldavia.service.impl.user.charge;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.CashBean;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.OverExtractionBean;
import com.jaldavia.service.api.user.charge.IChargeMgr;
import com.jaldavia.service.impl.user.UserProfile;
import com.google.gson.JsonObject;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

/**
 * Every public method returns at once and does its work on the callback, so two calls to the same
 * method may finish in either order and post two events.
 */
public class ChargeMgr implements IChargeMgr {
    private static final String TAG = ChargeMgr.class.getSimpleName();

    /**
     * Written only by requestCashInfo's success branch, where it receives the latest CashInfo for
     * other readers of the profile.
     */
    private UserProfile userProfile;

    /**
     * Keeps the given reference without a null check; a null profile only fails later, when
     * requestCashInfo gets a successful response and calls setCashInfo on it.
     */
    public ChargeMgr(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public void requestChargeList() {
        // Unlike the other requests, the list call sends no uid or ticket, only the default
        // parameters plus a fixed channelType of 1.
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("channelType", String.valueOf(1));
        RetrofitManager.getInstance().doGetRequest(UriProvider.getChargeList(), params,
                new RetrofitManager.MyCallBack<ServiceResult<List<ChargeBean>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<ChargeBean>> response) {
                        // A success posts getData() as-is, with no null or empty check, so
                        // subscribers of OnGetChargeSuccess must cope with either.
                        if (response != null && response.isSuccess()) {
                            CoreUtils.send(new UserEvent.OnGetChargeSuccess(response.getData()));
                        } else {
                            // This failure path reads getMessage(), while the other methods read
                            // getErrorMessage(); a null response falls back to the fixed literal
                            // shared across the file.
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                    response == null ? "数据异常" : response.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "requestChargeList onError: ", e);
                        // The exception message is forwarded directly and may be null for
                        // exceptions built without one.
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }
                });
    }

    @Override
    public void refreshWalletInfo(boolean isAutoRenew) {
        Map<String, String> headers = CommonParamUtil.getDefaultParam();
        String cacheControl = isAutoRenew ? "no-cache" : "max-stale";
        headers.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        headers.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The cache directive goes into the same map as uid and ticket, and that map is passed
        // whole to doGetRequest.
        headers.put("Cache-Control", cacheControl);
        RetrofitManager.getInstance().doGetRequest(UriProvider.getWalletInfos(), headers,
                new RetrofitManager.MyCallBack<ServiceResult<WalletInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<WalletInfo> response) {
                        // This success check also requires non-null data. The IPayCore cache is
                        // set before the event, so a subscriber that calls getCurrentWalletInfo
                        // while handling OnGetWalletInfo already sees the new value.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(response.getData());
                            CoreUtils.send(new UserEvent.OnGetWalletInfo(response.getData()));
                        } else if (response != null) {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "refreshWalletInfo onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }
                });
    }

    @Override
    public void getJoinPayData(String productId, String payChannel) {
        L.info(TAG, "getJoinPayData: ");
        final Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("chargeProdId", productId);
        params.put("payChannel", payChannel);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.getJoinPay(), params,
                new RetrofitManager.MyCallBack<ServiceResult<JsonObject>>() {
                    @Override
                    public void onResponse(ServiceResult<JsonObject> response) {
                        if (response != null && response.isSuccess()) {
                            L.info(TAG, "getJoinPayData: onResponse ");
                            // Gson's JsonObject.toString() gives compact JSON text; a successful
                            // response whose data is null would throw here before any event is
                            // sent.
                            CoreUtils.send(new UserEvent.OnJoinPaySuccess(response.getData().toString()));
                        } else {
                            L.info(TAG, "getJoinPayData onResponse: " + (response == null ? "数据异常" : response.getErrorMessage()));
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                    response == null ? "数据异常" : response.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // This onError prints the stack trace but, unlike the neighbouring
                        // methods, writes nothing through L.
                        e.printStackTrace();
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }
                });

    }

    @Override
    public void requestHuiJuPay(String clientIp, String productId) {
        L.info(TAG, "requestHuiJuPay: ");
        final Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("chargeProdId", productId);
        params.put("payChannel", "ecpss_alipay");
        params.put("clientIp", clientIp);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.requestAliHuiChaoCharge(), params,
                new RetrofitManager.MyCallBack<ServiceResult<JsonObject>>() {
                    @Override
                    public void onResponse(ServiceResult<JsonObject> response) {
                        if (response != null && response.isSuccess()) {
                            L.info(TAG, "requestHuiJuPay: onResponse ");
                            CoreUtils.send(new UserEvent.OnJoinPaySuccess(response.getData().toString()));
                        } else {
                            L.info(TAG, "requestHuiJuPay onResponse: " + (response == null ? "数据异常" : response.getErrorMessage()));
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                    response == null ? "数据异常" : response.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // A fixed message is posted instead of e.getMessage(), so the exception
                        // detail only reaches the stack trace and the log below.
                        CoreUtils.send(new BellsCommonEvent.CommonMessage("数据异常，请稍后再试"));
                        L.error(TAG, "requestHuiJuPay onError: ", e);
                    }
                });
    }

    @Override
    public void requestCharge(String clientIp, String productId, String payChannel) {
        L.info(TAG, "requestCharge: payChannel = " + payChannel);
        final Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("chargeProdId", productId);
        params.put("payChannel", payChannel);
        params.put("clientIp", clientIp);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.requestCharge(), params,
                new RetrofitManager.MyCallBack<ServiceResult<JsonObject>>() {
                    @Override
                    public void onResponse(ServiceResult<JsonObject> response) {
                        if (response != null && response.isSuccess()) {
                            L.info(TAG, "requestCharge: onResponse ");
                            CoreUtils.send(new UserEvent.OnJoinPaySuccess(response.getData().toString()));
                        } else {
                            L.info(TAG, "requestCharge onResponse: " + (response == null ? "数据异常" : response.getErrorMessage()));
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                    response == null ? "数据异常" : response.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                        L.error(TAG, "onError: ", e);
                    }
                });
    }

    @Override
    public void requestCashInfo() {
        L.info(TAG, "requestWithdrawUserInfo: ");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", String.valueOf(CoreManager.getCore(IAuthCore.class).getTicket()));
        RetrofitManager.getInstance().doGetRequest(UriProvider.usersPayDetail(), params,
                new RetrofitManager.MyCallBack<ServiceResult<CashInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<CashInfo> response) {
                        if (response != null && response.isSuccess()) {
                            // The profile is updated before the event is posted, so listeners that
                            // read from UserProfile instead of the event payload see the fresh
                            // data.
                            userProfile.setCashInfo(response.getData());
                            CoreUtils.send(new UserEvent.OnGetCashInfoSuccess(response.getData()));
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                    response == null ? "数据异常" : response.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                        L.error(TAG, "onError: ", e);
                    }
                });
    }

    @Override
    public void payWithPassword(String productId, int exChangeMoney, int perAmount, String verifyCode) {
        L.info(TAG, "requestExchange: ");
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", currentUidString());
        params.put("pid", String.valueOf(exChangeMoney));
        params.put("type", String.valueOf(perAmount));
        params.put("password", productId);
        params.put("smsCode", verifyCode);
        params.put("channel", String.valueOf(1));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.withDrawCash(), params,
                new RetrofitManager.MyCallBack<ServiceResult<CashBean>>() {
                    @Override
                    public void onResponse(ServiceResult<CashBean> response) {
                        if (response != null && response.isSuccess()) {
                            // The CashBean from a successful response is forwarded without a null
                            // check in OnCashSuccess.
                            CoreUtils.send(new UserEvent.OnCashSuccess(response.getData()));
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                    response == null ? "数据异常" : response.getErrorMessage()));
                            L.info(TAG, "onResponse: ");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network errors post a fixed message rather than the exception text. The
                        // exception itself goes only to the error log.
                        CoreUtils.send(new BellsCommonEvent.CommonMessage("提现失败，请稍后再试"));
                        L.error(TAG, "requestExchange onError: ", e);
                    }
                });
    }

    @Override
    public void setPayPwd(String code) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", currentUidString());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("password", code);
        params.put("confirmPassword", code);
        RetrofitManager
                .getInstance()
                .doPostRequest(UriProvider.sitePayPwd(),
                        params, new RetrofitManager.MyCallBack<ServiceResult<JsonObject>>() {
                            @Override
                            public void onResponse(ServiceResult<JsonObject> response) {
                                if (response != null && response.isSuccess()) {
                                    requestCashInfo();
                                    CoreUtils.send(new UserEvent.OnSetPayPwdSuccess());
                                } else {
                                    CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                            response == null ? "数据异常" : response.getErrorMessage()));
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                            }
                        });
    }

    @Override
    public void resetPayPwd(String oldCode, String code) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("oldPassword", oldCode);
        params.put("password", code);
        params.put("confirmPassword", code);
        params.put("uid", currentUidString());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager
                .getInstance()
                .doPostRequest(UriProvider.modifyPayPwd(),
                        params, new RetrofitManager.MyCallBack<ServiceResult<JsonObject>>() {
                            @Override
                            public void onResponse(ServiceResult<JsonObject> response) {
                                if (response != null && response.isSuccess()) {
                                    requestCashInfo();
                                    CoreUtils.send(new UserEvent.OnSetPayPwdSuccess());
                                } else {
                                    CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                            response == null ? "数据异常" : response.getErrorMessage()));
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                            }
                        });
    }


    @Override
    public void forgetPayPwd(String oldCode, String newCode, String email,
                              String verifyCode) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("fullName", oldCode);
        params.put("certificateType", "1");
        params.put("licenseNumber", newCode);
        params.put("phone", email);
        params.put("smsCode", verifyCode);
        params.put("uid", currentUidString());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager
                .getInstance()
                .doPostRequest(UriProvider.forgetPayPassword(),
                        params, new RetrofitManager.MyCallBack<ServiceResult<JsonObject>>() {
                            @Override
                            public void onResponse(ServiceResult<JsonObject> response) {
                                if (null != response && response.isSuccess()) {
                                    requestCashInfo();
                                    CoreUtils.send(new UserEvent.OnForgetPayPwdSuccess());
                                } else {
                                    CoreUtils.send(new BellsCommonEvent.CommonMessage(
                                            response == null ? "数据异常" : response.getErrorMessage()));
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                            }
                        });
    }

    @Override
    public void checkPay() {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", currentUidString());
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getCutOverExtractionMethod(),
                param, new RetrofitManager.MyCallBack<ServiceResult<OverExtractionBean>>() {
                    @Override
                    public void onResponse(ServiceResult<OverExtractionBean> response) {
                        // Returning early keeps the isSuccess() call below from running on a null
                        // response.
                        if (response == null) {
                            L.error(TAG, "response is null");
                            CoreUtils.send(new UserEvent.OnCheckPayFailed());
                            return;
                        }
                        if (response.isSuccess()) {
                            // The bean goes out as received; a successful response with null data
                            // still reaches subscribers as OnCheckPaySuccess(null).
                            OverExtractionBean bean = response.getData();
                            CoreUtils.send(new UserEvent.OnCheckPaySuccess(bean));
                        } else {
                            L.error("VersionsCoreImpl", "checkPay onResponse: %s", response.getErrorMessage());
                            CoreUtils.send(new UserEvent.OnCheckPayFailed());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "checkPay onError: ", e);
                        CoreUtils.send(new UserEvent.OnCheckPayFailed());
                    }
                });
    }

    @Override
    public void chargeApply(String productId, String payChannel, String clientIp) {
        final Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", currentUidString());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("chargeProdId", productId);
        params.put("payChannel", payChannel);
        params.put("clientIp", clientIp);
        RetrofitManager.getInstance().doPostRequest(UriProvider.chargeApply(), params,
                new RetrofitManager.MyCallBack<ServiceResult<JsonObject>>() {
                    @Override
                    public void onResponse(ServiceResult<JsonObject> response) {
                        // A null response posts the fallback message and returns before getCode()
                        // can be read from it.
                        if (response == null) {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage("数据异常"));
                            return;
                        }
                        L.info(TAG, "requestHuiJuPay: onResponse code =  " + response.getCode());
                        // these codes ask the user to authenticate before paying
                        if (response.getCode() == 2507 || response.getCode() == 2512) {
                            CoreUtils.send(new RoomEvent.OnNeedAuth(response.getErrorMessage()));
                        } else {
                            if (response.isSuccess()) {
                                // Any other successful code is handled like the other charge
                                // methods, serialising the JsonObject into the shared
                                // OnJoinPaySuccess event.
                                CoreUtils.send(new UserEvent.OnJoinPaySuccess(response.getData().toString()));
                            } else {
                                L.info(TAG, "requestHuiJuPay onResponse: " + response.getErrorMessage());
                                CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // Errors post a fixed retry message; the exception detail is left to the
                        // stack trace and the error log.
                        CoreUtils.send(new BellsCommonEvent.CommonMessage("数据异常，请稍后再试"));
                        L.error(TAG, "requestHuiJuPay onError: ", e);
                    }
                });
    }

    /**
     * Reads the uid from IAuthCore on every call rather than caching it, so a request built after
     * an account switch carries the new uid.
     */
    private String currentUidString() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }
}
