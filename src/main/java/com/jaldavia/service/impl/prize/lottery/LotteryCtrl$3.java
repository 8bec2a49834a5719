package com.jaldavia.service.impl.prize.lottery;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.lottery.LotteryTicket;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Ticket purchase callback. Transport errors and server refusals both end as a CommonMessage; only
 * a success posts OnBuyTicketSuccess.
 */
class LotteryCtrl$3 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleLotteryTicket((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
   }

   /**
    * Ticket data is forwarded without a null check. Server error text goes out first and is then
    * logged.
    */
   public void handleLotteryTicket(ServiceResult<LotteryTicket> response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         CoreUtils.send(new PrizeEvent.OnBuyTicketSuccess(response.getData()));
      } else {
         CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
