/*
 * Handles lottery responses that arrive through the shared RetrofitManager callback type and turns
 * each one into an event sent with CoreUtils.send. Each nested callback casts the raw response to
 * ServiceResult and branches on isSuccess. On success it posts a PrizeEvent that carries the data.
 * On a failed result or a thrown error it posts either a BellsCommonEvent.CommonMessage or a
 * failure event of its own. The draw and award callbacks hold request values in fields that are
 * copied into their success events, so those fields must be set before the response arrives.
 */
package com.jaldavia.service.impl.prize.lottery;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.ILotteryCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.lottery.LotteryAward;
import com.jaldavia.service.api.prize.bean.lottery.LotteryPrize;
import com.jaldavia.service.api.prize.bean.lottery.LotteryRecord;
import com.jaldavia.service.api.prize.bean.lottery.LotteryTicket;
import com.jaldavia.service.api.prize.bean.lottery.LotteryTool;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * Its nested callback classes turn lottery responses into PrizeEvent posts.
 */
public class LotteryCtrl implements ILotteryCtrl {

   /**
    * Reports an award fetch. On success it posts the award together with count, and it passes the
    * data on even when that data is null.
    */
   static class AwardCallBack extends RetrofitManager.MyCallBack {
      /**
       * Nothing in this class assigns it, so it stays 0 unless the creator sets it before the call
       * completes. It is echoed unchanged in the success event.
       */
      int count;

      @Override
      public void onResponse(Object response) {
         this.handleLotteryAward((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         // Unlike the other callbacks, this one shows the user the exception's own message, which
         // is null when the exception carries none.
         CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
      }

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

   /**
    * Reports a draw. The server result lacks the three fields below, so they are stamped onto the
    * returned prize before it is posted.
    */
   static class DrawCallBack extends RetrofitManager.MyCallBack {
      /**
       * type, show and num stay 0, false and 0 unless they are set before the response arrives.
       */
      int type;
      boolean show;
      int num;

      @Override
      public void onResponse(Object response) {
         this.handleLotteryPrize((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
      }

      public void handleLotteryPrize(ServiceResult<LotteryPrize> response) {
         L.debug(IBaseCtrl.className, "onResponse: " + response);
         if(response.isSuccess()) {
            L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
            LotteryPrize lotteryPrize = response.getData();
            // A successful result with no data is treated like a busy failure, so subscribers to
            // OnDrawLotterySuccess never receive a null prize.
            if(lotteryPrize != null) {
               // This mutates the received LotteryPrize, and the event carries that same object.
               // For example, a callback with num 10 yields a prize whose getNum() is 10.
               lotteryPrize.setType(this.type);
               lotteryPrize.setShow(this.show);
               lotteryPrize.setNum(this.num);
               CoreUtils.send(new PrizeEvent.OnDrawLotterySuccess(lotteryPrize));
            } else {
               CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
            }
         } else {
            CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
            L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
         }

      }
   }

   static class TicketCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         this.handleLotteryTicket((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
      }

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

   /**
    * Reports the record list. Both failure paths post OnGetLotteryRecordFailed instead of a
    * general message, so a subscriber to record events hears about every outcome.
    */
   static class RecordCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         this.handleLotteryRecords((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         // A thrown error yields a fixed message here, not the exception text.
         CoreUtils.send(new PrizeEvent.OnGetLotteryRecordFailed("系统繁忙，请稍后再试"));
      }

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

   static class ToolCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         this.handleLotteryTool((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
      }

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

   /**
    * Reports an exchange. It ignores the result payload, and the success event carries no data.
    */
   static class ExchangeCallBack extends RetrofitManager.MyCallBack {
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
       * Takes a raw ServiceResult because only isSuccess and the error message are read.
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
}
