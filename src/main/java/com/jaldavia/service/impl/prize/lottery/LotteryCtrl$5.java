package com.jaldavia.service.impl.prize.lottery;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.lottery.LotteryTool;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Lottery tool callback. Failures surface as a generic CommonMessage, not as a tool-specific
 * event.
 */
class LotteryCtrl$5 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleLotteryTool((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
   }

   /**
    * Server error text is posted first and then logged. The success data goes out without a null
    * check.
    */
   public void handleLotteryTool(ServiceResult<LotteryTool> response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         CoreUtils.send(new PrizeEvent.OnGetLotteryToolSuccess(response.getData()));
      } else {
         CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
