/*
 * Handles travel responses through RetrofitManager callbacks and converts each one into an event
 * sent with CoreUtils.send. Every callback casts the raw response to ServiceResult and branches on
 * isSuccess. Ticket and begin-travel failures go out as a general BellsCommonEvent.CommonMessage.
 * Record, gift and prize-message failures use their own PrizeEvent failure events, so listeners
 * for those lists receive both outcomes. Only the ticket callback does anything besides posting:
 * it shows a toast first.
 */
package com.jaldavia.service.impl.prize.travel;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IBaseCtrl;
import com.jaldavia.service.api.prize.ITravelCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.travel.BeginTravel;
import com.jaldavia.service.api.prize.bean.travel.TravelGifts;
import com.jaldavia.service.api.prize.bean.travel.TravelPrizeMsg;
import com.jaldavia.service.api.prize.bean.travel.TravelRecord;
import com.jaldavia.service.api.prize.bean.travel.TravelTicket;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

/**
 * Its nested callback classes turn travel responses into PrizeEvent posts.
 */
public class TravelCtrl implements ITravelCtrl {

   /**
    * Reports a ticket payment. On success the toast is shown before the ticket is posted, whether
    * or not anything subscribes to the event.
    */
   static class TicketCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         // The response must be a ServiceResult. Its TravelTicket payload type is assumed, not
         // checked.
         this.handleTravelTicket((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
      }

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

   /**
    * Reports the start of a trip. On success it posts the BeginTravel payload unchanged, even if
    * that payload is null.
    */
   static class BeginTravelCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         this.handleBeginTravel((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
      }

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

   /**
    * Reports the travel record list. Success and both kinds of failure go through record-specific
    * events.
    */
   static class RecordCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         this.handleTravelRecords((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         // A thrown error posts a fixed short message to the record failure event, not the
         // exception text.
         CoreUtils.send(new PrizeEvent.OnTravelPrizeRecordFailed("请稍后再试"));
      }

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

   /**
    * Reports the gift items. Failures use OnTravelPrizeItemFailed, whose name does not match the
    * success event OnTravelGiftSuccess, so subscribers must listen for both types.
    */
   static class GiftCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         this.handleTravelGifts((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         CoreUtils.send(new PrizeEvent.OnTravelPrizeItemFailed("请稍后再试"));
      }

      public void handleTravelGifts(ServiceResult<TravelGifts> response) {
         if(response.isSuccess()) {
            L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
            CoreUtils.send(new PrizeEvent.OnTravelGiftSuccess(response.getData()));
         } else {
            CoreUtils.send(new PrizeEvent.OnTravelPrizeItemFailed(response.getErrorMessage()));
            L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
         }

      }
   }

   /**
    * Reports the prize message list. OnTravelPrizeMsgRecordSuccess covers success, and
    * OnTravelPrizeMsgRecordFailed covers both a thrown error and a failed result.
    */
   static class PrizeMsgCallBack extends RetrofitManager.MyCallBack {
      @Override
      public void onResponse(Object response) {
         this.handleTravelPrizeMsgs((ServiceResult)response);
      }

      @Override
      public void onError(Exception e) {
         L.error(IBaseCtrl.className, "doExecution onError: ", e);
         CoreUtils.send(new PrizeEvent.OnTravelPrizeMsgRecordFailed("请稍后再试"));
      }

      public void handleTravelPrizeMsgs(ServiceResult<List<TravelPrizeMsg>> response) {
         // The list is passed on as received, so an empty or null list still posts the success
         // event.
         if(response.isSuccess()) {
            L.debug(IBaseCtrl.className, "onResponse: " + response.getData());
            CoreUtils.send(new PrizeEvent.OnTravelPrizeMsgRecordSuccess(response.getData()));
         } else {
            CoreUtils.send(new PrizeEvent.OnTravelPrizeMsgRecordFailed(response.getErrorMessage()));
            L.info(IBaseCtrl.className, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
         }

      }
   }
}
