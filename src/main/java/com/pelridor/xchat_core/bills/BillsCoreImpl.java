/*
 * Sends the two bill requests and turns each answer into a client event. params() builds the
 * query: the default params plus the signed-in uid and ticket. RetrofitManager runs the GET, and
 * its callback calls notifyClients on IBillsCoreClient with either the data or an error text. Each
 * call stands alone; nothing here caches, retries or matches answers to calls.
 */
package com.pelridor.xchat_core.bills;

import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bills.bean.ExpendListInfo;
import com.pelridor.xchat_core.bills.bean.RedBagListInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * Endpoints (on UriProvider.JAVA_WEB_URL): GET /billrecord/get (pageNo, pageSize, type; data: an
 * ExpendListInfo) and GET /billrecord/redPacket (startDate, endDate; data: a RedBagListInfo).
 */
public class BillsCoreImpl extends AbstractBaseCore implements IBillsCore {

    private static final String TAG = "BillsCoreImpl";

    @Override
    public void getGiftExpendBills(int pageNum, int pageSize, int type) {
        // params() reads the uid and ticket at call time. Per IAuthCore, a call made while nobody
        // is signed in sends uid 0 and an empty ticket.
        Map<String, String> params = params();
        // pageNum is sent under the key pageNo; IBillsCore counts pages from 1.
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/billrecord/get"), params, new RetrofitManager.MyCallBack<ServiceResult<ExpendListInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "getGiftExpendBills onError: ", e);
                // A transport failure sends a fixed message instead of the exception's text, so
                // clients show one wording for every network error.
                notifyClients(IBillsCoreClient.class, "onGetExpendBillsError", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<ExpendListInfo> response) {
                // A null body and a body that is not a success both go to the error event. Only a
                // success passes getData() on.
                if (response != null && response.isSuccess()) {
                    // notifyClients finds the client method by this string, so it must match the
                    // IBillsCoreClient method name exactly, and the compiler does not check it.
                    notifyClients(IBillsCoreClient.class, "onGetExpendBills", response.getData());
                } else {
                    notifyClients(IBillsCoreClient.class, "onGetExpendBillsError", errorOf(response));
                }
            }
        });
    }

    @Override
    public void getRedBagBills(String startDate, String endDate) {
        Map<String, String> params = params();
        // The dates are passed through as given; nothing here checks the yyyy-MM-dd format
        // IBillsCore expects.
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        RetrofitManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL.concat("/billrecord/redPacket"), params, new RetrofitManager.MyCallBack<ServiceResult<RedBagListInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "getRedBagBills onError: ", e);
                notifyClients(IBillsCoreClient.class, "onGetRedBagBillsError", "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(ServiceResult<RedBagListInfo> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IBillsCoreClient.class, "onGetRedBagBills", response.getData());
                } else {
                    notifyClients(IBillsCoreClient.class, "onGetRedBagBillsError", errorOf(response));
                }
            }
        });
    }

    /**
     * Puts uid and ticket on top of CommonParamUtil's defaults. Map.put overwrites any default key
     * with the same name.
     */
    private static Map<String, String> params() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        return params;
    }

    private static String errorOf(ServiceResult response) {
        // A null response gets its own fixed message; otherwise the server's error message is
        // passed on unchanged.
        return response == null ? "系统繁忙，请稍后再试" : response.getErrorMessage();
    }
}
