package com.jaldavia.service.impl.prize.wish;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Callback for buying wish gems. The count field holds the amount from the request.
 */
class WishCtrl$4 extends RetrofitManager.MyCallBack {
    int count;
    final WishCtrl ctrl;

    WishCtrl$4(WishCtrl ctrl, int count) {
        this.ctrl = ctrl;
        this.count = count;
    }

    @Override
    public void onResponse(Object response) {
        handleBuyGemResult((ServiceResult<Integer>) response);
    }

    @Override
    public void onError(Exception e) {
        L.error(ctrl.logTag, "doExecution onError: ", e);
        CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
    }

    public void handleBuyGemResult(ServiceResult<Integer> result) {
        if (result != null) {
            if (result.isSuccess()) {
                // The event carries the integer the server returned in its data.
                CoreUtils.send(new PrizeEvent.OnBuyWishGemSuccess(result.getData().intValue()));
                // The local gold balance is reduced only after the server reports success, at 100
                // per unit. For example, a count of 5 deducts 500. Failures leave the balance
                // untouched.
                CoreManager.getCore(IPayCore.class).minusGold(this.count * 100);
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
            }
        } else {
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }
    }
}
