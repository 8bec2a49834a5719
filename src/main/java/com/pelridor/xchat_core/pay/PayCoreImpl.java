/*
 * Keeps the last fetched wallet in memory. getWalletInfo fetches it over GET, stores it and posts
 * a success or failure PayEvent. minusGold lowers the stored gold locally until the next fetch
 * replaces the object.
 */
package com.pelridor.xchat_core.pay;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * The wallet comes from the same request as the user service's (UriProvider.getWalletInfos).
 */
public class PayCoreImpl extends AbstractBaseCore implements IPayCore {

    private static final String TAG = "PayCoreImpl";

    /**
     * Volatile, so the request callback's write is seen by readers on other threads.
     */
    private volatile WalletInfo currentWalletInfo;

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return currentWalletInfo;
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        currentWalletInfo = walletInfo;
    }

    @Override
    public void getWalletInfo(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // The uid and the current auth ticket are sent as query parameters.
        params.put("uid", String.valueOf(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Sent among the request parameters, not as a header.
        params.put("Cache-Control", "no-cache");
        RetrofitManager.getInstance().doGetRequest(UriProvider.getWalletInfos(), params, new RetrofitManager.MyCallBack<ServiceResult<WalletInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "getWalletInfo onError: ", e);
                // Transport errors post a fixed network-error message; currentWalletInfo keeps its
                // old value.
                CoreUtils.send(new PayEvent.OnGetWalletFailed("网络异常，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                // Success needs a non-null response, a success status and non-null data; anything
                // else posts OnGetWalletFailed.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // Stored before the event is posted, so listeners that call
                    // getCurrentWalletInfo see the new wallet.
                    currentWalletInfo = response.getData();
                    CoreUtils.send(new PayEvent.OnGetWalletSuccess(currentWalletInfo));
                } else {
                    // A null response gets a fixed busy message; otherwise the server's error text
                    // is used.
                    CoreUtils.send(new PayEvent.OnGetWalletFailed(response == null ? "系统繁忙，请稍后再试" : response.getErrorMessage()));
                }
            }
        });
    }

    @Override
    public void minusGold(int gold) {
        // Reads the field once, so the null check and the update act on the same object.
        WalletInfo walletInfo = currentWalletInfo;
        if (walletInfo != null) {
            // Changes that wallet object in place and never goes below zero: goldNum 100 minus 30
            // gives 70, while 20 minus 50 gives max(0, -30) = 0.
            walletInfo.setGoldNum(Math.max(0, walletInfo.goldNum - gold));
        }
    }
}
