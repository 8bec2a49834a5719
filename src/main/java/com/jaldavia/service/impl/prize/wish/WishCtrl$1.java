package com.jaldavia.service.impl.prize.wish;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.wish.WishInfo;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Callback for the wish-info request. Each outcome posts exactly one event: OnGetWishInfoSuccess
 * with the data, or a CommonMessage holding either the server's error text or the fixed fallback.
 */
class WishCtrl$1 extends RetrofitManager.MyCallBack {
    final WishCtrl ctrl;

    WishCtrl$1(WishCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onResponse(Object response) {
        handleWishInfo((ServiceResult<WishInfo>) response);
    }

    @Override
    public void onError(Exception e) {
        L.error(ctrl.logTag, "requestWishInfo onError: ", e);
        CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
    }

    public void handleWishInfo(ServiceResult<WishInfo> result) {
        // A null result gets the same fallback message as a network error.
        if (result != null) {
            if (result.isSuccess()) {
                L.info(ctrl.logTag, "onResponse: " + result.getData());
                CoreUtils.send(new PrizeEvent.OnGetWishInfoSuccess(result.getData()));
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                L.warn(ctrl.logTag, "requestWishInfo onResponse: getErrorMessage = " + result.getErrorMessage());
            }
        } else {
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }
    }
}
