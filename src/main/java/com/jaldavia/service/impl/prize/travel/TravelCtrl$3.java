package com.jaldavia.service.impl.prize.travel;

import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.travel.TravelRecord;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * Travel record callback. Both failure paths post OnTravelPrizeRecordFailed, so the record
 * listener gets a failure event instead of a global message.
 */
class TravelCtrl$3 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleTravelRecords((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new PrizeEvent.OnTravelPrizeRecordFailed("请稍后再试"));
   }

   /**
    * Only the data is logged, not the whole response, and only on success.
    */
   public void handleTravelRecords(ServiceResult<List<TravelRecord>> response) {
      if(response.isSuccess()) {
         L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
         CoreUtils.send(new PrizeEvent.OnTravelPrizeRecordSuccess(response.getData()));
      } else {
         CoreUtils.send(new PrizeEvent.OnTravelPrizeRecordFailed(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
