package com.jaldavia.service.impl.prize.travel;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.travel.BeginTravel;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Begin-travel callback. Every failure ends as a CommonMessage; a success posts
 * OnBeginTravelSuccess.
 */
class TravelCtrl$2 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleBeginTravel((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
   }

   /**
    * The BeginTravel data is forwarded without a null check, and server error text is posted
    * before it is logged.
    */
   public void handleBeginTravel(ServiceResult<BeginTravel> response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         CoreUtils.send(new PrizeEvent.OnBeginTravelSuccess(response.getData()));
      } else {
         CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
