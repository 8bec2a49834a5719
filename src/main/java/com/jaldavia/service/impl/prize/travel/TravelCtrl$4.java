package com.jaldavia.service.impl.prize.travel;

import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.travel.TravelGifts;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Travel gift callback. Success posts OnTravelGiftSuccess, but failures use
 * OnTravelPrizeItemFailed, so a listener must subscribe to both event types.
 */
class TravelCtrl$4 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleTravelGifts((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new PrizeEvent.OnTravelPrizeItemFailed("请稍后再试"));
   }

   /**
    * Gift data is forwarded without a null check.
    */
   public void handleTravelGifts(ServiceResult<TravelGifts> response) {
      if(response.isSuccess()) {
         L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
         CoreUtils.send(new PrizeEvent.OnTravelGiftSuccess(response.getData()));
      } else {
         CoreUtils.send(new PrizeEvent.OnTravelPrizeItemFailed(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
