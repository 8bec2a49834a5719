package com.jaldavia.service.impl.prize.wish;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.wish.WishGift;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Callback for the wish-gift request. Success posts OnGetWishGiftSuccess with the data.
 */
class WishCtrl$6 extends RetrofitManager.MyCallBack {
    final WishCtrl ctrl;

    WishCtrl$6(WishCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onResponse(Object response) {
        handleWishGiftResult((ServiceResult<WishGift>) response);
    }

    @Override
    public void onError(Exception e) {
        L.error(ctrl.logTag, "doExecution onError: ", e);
        CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
    }

    public void handleWishGiftResult(ServiceResult<WishGift> result) {
        // A null result, a network error and a server failure all post a CommonMessage. Only the
        // server failure carries the server's own text.
        if (result != null) {
            if (result.isSuccess()) {
                L.info(ctrl.logTag, "onResponse: " + result.getData());
                CoreUtils.send(new PrizeEvent.OnGetWishGiftSuccess(result.getData()));
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
            }
        } else {
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }
    }
}
