/*
 * Implements the withdrawal core with three HTTP calls through RetrofitManager, each sending the
 * common parameters plus the signed-in uid and ticket that params builds. Each callback sends one
 * notification to IWithdrawCoreClient: the success method with the response data, or the matching
 * Fail method with a message. Transport errors are logged and reported with a fixed network
 * message, while a response that is null, unsuccessful or without data is reported through
 * errorOf. Whatever thread a callback runs on, notifyClients delivers on the main thread.
 */
package com.pelridor.xchat_core.withdraw;

import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

/**
 * Endpoints (on UriProvider.JAVA_WEB_URL): GET /withDraw/exchange (data: a WithdrawInfo),
 * GET /withDraw/findList (data: a list of WithdrwaListInfo), POST /change/gold (cashProdId; data:
 * an ExchangerInfo).
 */
public class WithdrawCoreImpl extends AbstractBaseCore implements IWithdrawCore {

    private static final String TAG = "WithdrawCoreImpl";

    @Override
    public void getWithdrawUserInfo() {
        // Nothing is cached here, so each call fetches the state afresh. The generic
        // ServiceResult<WithdrawInfo> type tells the callback what data to expect.
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/withDraw/exchange"), params(), new RetrofitManager.MyCallBack<ServiceResult<WithdrawInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "getWithdrawUserInfo onError: ", e);
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<WithdrawInfo> response) {
                // Success needs all three checks to pass. A successful result with null data is
                // reported as a failure through errorOf and is never passed on as null.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfo", response.getData());
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", errorOf(response));
                }
            }
        });
    }

    @Override
    public void getWithdrawList() {
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/withDraw/findList"), params(), new RetrofitManager.MyCallBack<ServiceResult<List<WithdrwaListInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "getWithdrawList onError: ", e);
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<List<WithdrwaListInfo>> response) {
                // Only null data is rejected, so an empty product list still counts as success and
                // reaches onGetWithdrawList.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawList", response.getData());
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", errorOf(response));
                }
            }
        });
    }

    @Override
    public void requestExchange(int cashProdId) {
        // params() supplies the common parameters with uid and ticket. cashProdId is then added as
        // text, so 12 becomes "12".
        Map<String, String> params = params();
        params.put("cashProdId", String.valueOf(cashProdId));
        // The only POST of the three requests. Its answer carries the diamond and gold balances
        // after the exchange.
        RetrofitManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL.concat("/change/gold"), params, new RetrofitManager.MyCallBack<ServiceResult<ExchangerInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestExchange onError: ", e);
                notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<ExchangerInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IWithdrawCoreClient.class, "onRequestExchange", response.getData());
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", errorOf(response));
                }
            }
        });
    }

    private static Map<String, String> params() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // Needs IAuthCore to be registered with CoreFactory, because getCore returns null for an
        // unregistered core and the next line would then throw.
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        // uid and ticket are read when the request is made, so each request carries whatever the
        // auth core reports at that moment.
        params.put("ticket", authCore.getTicket());
        return params;
    }

    /**
     * A null response gets a fixed busy message. Otherwise the result's own error message is
     * passed on unchanged, even when the result was successful but had no data.
     */
    private static String errorOf(ServiceResult response) {
        return response == null ? "系统繁忙，请稍后再试" : response.getErrorMessage();
    }
}
