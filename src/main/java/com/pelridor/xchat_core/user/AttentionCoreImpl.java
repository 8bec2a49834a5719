/*
 * Fetches one page of a user's followed list with a GET to UriProvider.getAllFans() and reports it
 * through AttentionCoreClient. The requested page number is passed back in every notification,
 * success or failure, so a list screen can tell which page answered.
 */
package com.pelridor.xchat_core.user;

import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Same request as the gift shop's list of followed users (UriProvider.getAllFans with pageNo).
 */
public class AttentionCoreImpl extends AbstractBaseCore implements AttentionCore {

    private static final String TAG = "AttentionCoreImpl";

    @Override
    public void getAttentionList(long uid, final int page, int pageSize) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(uid));
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGet(UriProvider.getAllFans(), params, new RetrofitManager.MyCallBack<ServiceResult<List<AttentionInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "getAttentionList onError: ", e);
                // A transport error gives a fixed message instead of the exception's text.
                notifyClients(AttentionCoreClient.class, "onGetAttentionListFail", "网络异常，请稍后再试", page);
            }

            @Override
            public void onResponse(ServiceResult<List<AttentionInfo>> response) {
                if (response != null && response.isSuccess()) {
                    // A success without data becomes an empty list, so clients never receive null
                    // on success.
                    List<AttentionInfo> list = response.getData() == null ? new ArrayList<AttentionInfo>() : response.getData();
                    notifyClients(AttentionCoreClient.class, "onGetAttentionList", list, page);
                } else {
                    // A null response gets a fixed message. Otherwise the server's own error
                    // message is passed on.
                    String error = response == null ? "系统繁忙，请稍后再试" : response.getErrorMessage();
                    notifyClients(AttentionCoreClient.class, "onGetAttentionListFail", error, page);
                }
            }
        });
    }
}
