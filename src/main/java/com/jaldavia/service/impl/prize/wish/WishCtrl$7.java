package com.jaldavia.service.impl.prize.wish;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.wish.WishRank;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * Callback for the wish rank list. The count from the request is handed back unchanged together
 * with the list.
 */
class WishCtrl$7 extends RetrofitManager.MyCallBack {
    int count;
    final WishCtrl ctrl;

    WishCtrl$7(WishCtrl ctrl, int count) {
        this.ctrl = ctrl;
        this.count = count;
    }

    @Override
    public void onResponse(Object response) {
        handleWishRankResult((ServiceResult<List<WishRank>>) response);
    }

    @Override
    public void onError(Exception e) {
        L.error(ctrl.logTag, "doExecution onError: ", e);
        CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
    }

    public void handleWishRankResult(ServiceResult<List<WishRank>> result) {
        // Every failure path posts a CommonMessage. A null result and a network error both use the
        // fixed fallback text.
        if (result != null) {
            if (result.isSuccess()) {
                L.info(ctrl.logTag, "onResponse: " + result.getData());
                CoreUtils.send(new PrizeEvent.OnGetWishRankSuccess(result.getData(), this.count));
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
            }
        } else {
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }
    }
}
