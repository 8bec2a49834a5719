package com.jaldavia.service.impl.prize.lottery;

import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.lottery.LotteryRecord;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * Record list callback. Unlike most sibling callbacks, both transport errors and refusals post
 * OnGetLotteryRecordFailed, so each path sends one record event.
 */
class LotteryCtrl$4 extends RetrofitManager.MyCallBack {
   @Override
   public void onResponse(Object response) {
      this.handleLotteryRecords((ServiceResult)response);
   }

   @Override
   public void onError(Exception e) {
      L.error(IBaseCtrl.className, "doExecution onError: ", e);
      CoreUtils.send(new PrizeEvent.OnGetLotteryRecordFailed("系统繁忙，请稍后再试"));
   }

   /**
    * The list is passed on as received; an empty or null list is not filtered here.
    */
   public void handleLotteryRecords(ServiceResult<List<LotteryRecord>> response) {
      L.debug(IBaseCtrl.className, "onResponse: " + response);
      if(response.isSuccess()) {
         CoreUtils.send(new PrizeEvent.OnGetLotteryRecordSuccess(response.getData()));
      } else {
         CoreUtils.send(new PrizeEvent.OnGetLotteryRecordFailed(response.getErrorMessage()));
         L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
      }

   }
}
