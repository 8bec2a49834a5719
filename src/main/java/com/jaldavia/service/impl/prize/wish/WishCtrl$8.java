package com.jaldavia.service.impl.prize.wish;

import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.wish.WishRecord;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * Callback for wish records. Unlike the other callbacks, every failure path posts
 * OnGetWishRecordFailed rather than a CommonMessage.
 */
class WishCtrl$8 extends RetrofitManager.MyCallBack {
    int count;
    final WishCtrl ctrl;

    WishCtrl$8(WishCtrl ctrl, int count) {
        this.ctrl = ctrl;
        this.count = count;
    }

    @Override
    public void onResponse(Object response) {
        handleWishRecordResult((ServiceResult<List<WishRecord>>) response);
    }

    @Override
    public void onError(Exception e) {
        L.error(ctrl.logTag, "doExecution onError: ", e);
        CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed("请稍后再试"));
    }

    public void handleWishRecordResult(ServiceResult<List<WishRecord>> result) {
        if (result != null) {
            if (result.isSuccess()) {
                L.info(ctrl.logTag, "onResponse: " + result.getData());
                // The count from the request is handed back unchanged together with the records.
                CoreUtils.send(new PrizeEvent.OnGetWishRecordSuccess(result.getData(), this.count));
            } else {
                CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed(result.getErrorMessage()));
                L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
            }
        } else {
            CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed("请稍后再试"));
        }
    }
}
