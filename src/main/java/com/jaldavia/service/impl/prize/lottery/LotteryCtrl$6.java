package com.jaldavia.service.impl.prize.lottery;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Exchange callback. The response is read only for its success flag and error text, and
 * OnExchangeToolSuccess carries no data.
 */
class LotteryCtrl$6 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleExchangeTool((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
   }

   /**
    * A raw ServiceResult is used because no payload is read.
    */
   public void handleExchangeTool(ServiceResult response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         CoreUtils.send(new PrizeEvent.OnExchangeToolSuccess());
      } else {
         CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
