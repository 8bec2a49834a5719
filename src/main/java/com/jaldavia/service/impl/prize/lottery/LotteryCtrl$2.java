package com.jaldavia.service.impl.prize.lottery;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.lottery.LotteryPrize;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Draw callback. The type, show and num fields are stamped onto the returned LotteryPrize before
 * it is posted, so listeners receive them with the prize.
 */
class LotteryCtrl$2 extends RetrofitManager.MyCallBack {
   int type;
   boolean show;
   int num;

   @Override
   public void onResponse(Object response) {
      this.handleLotteryPrize((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
   }

   /**
    * A success without data has nothing to stamp the fields onto, so it falls back to the busy
    * message instead of posting OnDrawLotterySuccess.
    */
   public void handleLotteryPrize(ServiceResult<LotteryPrize> response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
         LotteryPrize lotteryPrize = response.getData();
         if(lotteryPrize != null) {
            lotteryPrize.setType(this.type);
            lotteryPrize.setShow(this.show);
            lotteryPrize.setNum(this.num);
            CoreUtils.send(new PrizeEvent.OnDrawLotterySuccess(lotteryPrize));
         } else {
            CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
         }
      } else {
         CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
