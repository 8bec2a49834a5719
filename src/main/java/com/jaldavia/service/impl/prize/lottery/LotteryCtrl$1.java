package com.jaldavia.service.impl.prize.lottery;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.lottery.LotteryAward;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Award callback. The count field is passed unchanged into OnGetLotteryAwardSuccess, so listeners
 * receive it alongside the award data.
 */
class LotteryCtrl$1 extends RetrofitManager.MyCallBack {
   int count;

   @Override
   public void onResponse(Object response) {
      this.handleLotteryAward((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
   }

   /**
    * Success data is forwarded as received, with no null check.
    */
   public void handleLotteryAward(ServiceResult<LotteryAward> response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
         CoreUtils.send(new PrizeEvent.OnGetLotteryAwardSuccess(response.getData(), this.count));
      } else {
         CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
