package com.jaldavia.service.impl.prize.travel;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.travel.TravelTicket;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.BellToast;

/**
 * Travel ticket purchase callback. Every failure ends as a CommonMessage.
 */
class TravelCtrl$1 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleTravelTicket((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
   }

   /**
    * The payment-success toast is shown here, before the event is posted, so the toast appears
    * even when nothing listens for OnPurchaseTravelTicketSuccess.
    */
   public void handleTravelTicket(ServiceResult<TravelTicket> response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         BellToast.show("支付成功");
         CoreUtils.send(new PrizeEvent.OnPurchaseTravelTicketSuccess(response.getData()));
      } else {
         CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
