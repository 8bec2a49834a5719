/*
 * Handles the reply to a recommendation request for UserMgr. A successful reply stores its list in
 * the owner's recommends field and sends UserEvent.OnRecommendSuccess with it; null replies,
 * rejections and errors leave that field unchanged.
 */
package com.jaldavia.service.impl.user;

import com.jaldavia.service.api.user.UserEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.user.bean.RecommendInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

class RecommendCallBack extends RetrofitManager.MyCallBack<ServiceResult<List<RecommendInfo>>> {
    /**
     * Must be set before a reply arrives, since onResponse writes into it without a null check;
     * the list stored here is what getRecommendList returns.
     */
    UserMgr owner;

    @Override
    public void onError(Exception e) {
        L.error(UserMgr.TAG, "requestRecommended onError: ", e);
    }

    @Override
    public void onResponse(ServiceResult<List<RecommendInfo>> response) {
        if (response == null) {
            L.info(UserMgr.TAG, "requestRecommended response is null.");
            return;
        }
        if (response.isSuccess()) {
            owner.recommends = response.getData();
            CoreUtils.send(new UserEvent.OnRecommendSuccess(owner.recommends));
        }
        L.info(UserMgr.TAG, "requestRecommended response: " + response.isSuccess());
    }


}
