package com.jaldavia.service.impl.prize.wish;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.wish.WishPrize;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Callback for performing a wish. The hit flag and type captured from the request are passed
 * through to listeners unchanged.
 */
class WishCtrl$2 extends RetrofitManager.MyCallBack {
    final WishCtrl ctrl;
    final boolean hit;
    final int type;

    WishCtrl$2(WishCtrl ctrl, boolean hit, int type) {
        this.ctrl = ctrl;
        this.hit = hit;
        this.type = type;
    }

    @Override
    public void onResponse(Object response) {
        handleDoWishResult((ServiceResult<WishPrize>) response);
    }

    @Override
    public void onError(Exception e) {
        L.error(ctrl.logTag, "doExecution onError: ", e);
        CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
    }

    public void handleDoWishResult(ServiceResult<WishPrize> result) {
        if (result.isSuccess()) {
            L.info(ctrl.logTag, "onResponse: " + result.getData());
            WishPrize prize = result.getData();
            // The type is stamped before the room announcements go out. Those announcements are
            // sent before OnDoWishSuccess is posted.
            prize.setType(this.type);
            ctrl.dispatchPrizeGifts(prize);
            CoreUtils.send(new PrizeEvent.OnDoWishSuccess(prize, this.hit));
        } else {
            // On code 200005 the headdress item for the same type is requested again, and the
            // error message is still shown. Listeners may therefore receive both events.
            if (result.getCode() == 200005) {
                ctrl.requestHeaddressItem(this.type);
            }
            CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
            L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
        }
    }
}
