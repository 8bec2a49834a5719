package com.jaldavia.service.impl.prize.travel;

import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.travel.TravelPrizeMsg;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * Prize message list callback. Success and both kinds of failure stay within the
 * OnTravelPrizeMsgRecord success and failure events.
 */
class TravelCtrl$5 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleTravelPrizeMsgs((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new PrizeEvent.OnTravelPrizeMsgRecordFailed("请稍后再试"));
   }

   /**
    * The list goes out as received, including when it is empty or null. The server's error text
    * becomes the failure message.
    */
   public void handleTravelPrizeMsgs(ServiceResult<List<TravelPrizeMsg>> response) {
      if(response.isSuccess()) {
         L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
         CoreUtils.send(new PrizeEvent.OnTravelPrizeMsgRecordSuccess(response.getData()));
      } else {
         CoreUtils.send(new PrizeEvent.OnTravelPrizeMsgRecordFailed(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
