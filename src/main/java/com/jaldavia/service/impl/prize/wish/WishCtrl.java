/*
 * Runs the wish-prize flow against the server and reports each outcome to the rest of the app as
 * events. Every request is answered through a RetrofitManager callback that casts the raw response
 * to a typed ServiceResult. On success the callback posts a PrizeEvent through CoreUtils.send; on
 * a server error it posts the server's message; on a null result or an exception it posts a fixed
 * fallback message. A successful wish first goes through dispatchPrizeGifts, which announces
 * qualifying prizes to the current room, and a wish failing with code 200005 triggers
 * requestHeaddressItem. The only state the nested callbacks share with the outer instance is its
 * log tag, reached through their ctrl reference.
 */
package com.jaldavia.service.impl.prize.wish;

import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.IWishCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.HeaddressItem;
import com.jaldavia.service.api.prize.bean.wish.WishGift;
import com.jaldavia.service.api.prize.bean.wish.WishInfo;
import com.jaldavia.service.api.prize.bean.wish.WishPrize;
import com.jaldavia.service.api.prize.bean.wish.WishRank;
import com.jaldavia.service.api.prize.bean.wish.WishRecord;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.WishAttachment;
import com.pelridor.xchat_core.im.prize.PrizeData;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

public class WishCtrl implements IWishCtrl {

    /**
     * Every nested callback logs through ctrl.logTag, so all log lines from this flow carry the
     * outer class's simple name.
     */
    String logTag = WishCtrl.class.getSimpleName();


    /**
     * Announces every won item or attached prize worth at least 520 gold to the room,
     * at a level that depends on its price.
     */
    void dispatchPrizeGifts(WishPrize wishPrize) {
        // Returns without sending anything when there is no prize; a null or empty items list or
        // attach list is likewise skipped below.
        if (wishPrize == null) {
            return;
        }
        List<WishPrize.ItemsBean> items = wishPrize.getItems();
        if (items!=null&&items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                WishPrize.ItemsBean itemsBean = items.get(i);
                int goldPrice = itemsBean.getGoldPrice();
                // Prices below the threshold are skipped silently, so 519 sends nothing while 520
                // is announced.
                if (goldPrice >= 520) {
                    PrizeData prizeData = new PrizeData();
                    // Uid and nick come from the local user's profile, so every announcement names
                    // the current user as the winner; the profile is looked up again for each
                    // qualifying item.
                    prizeData.setUid(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getUid());
                    prizeData.setNick(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getNick());
                    prizeData.setCount(itemsBean.getNum());
                    prizeData.setGiftName(itemsBean.getItemName());
                    prizeData.setGiftUrl(itemsBean.getPicUrl());
                    prizeData.setItemType(itemsBean.getItemType());
                    // The level is picked by price band: 800 gives level 1, 1000 and 33439 give
                    // level 2, and 33440 or more gives level 3.
                    if (goldPrice< 1000) {
                        sendWishMessage(prizeData, 1);
                    } else if (goldPrice < 33440) {
                        sendWishMessage(prizeData, 2);
                    } else {
                        sendWishMessage(prizeData, 3);
                    }
                }
            }
        }
        // Attached prizes go through the same threshold, fields and price bands as the items
        // above, but over PrizesBean, so a change to the rules has to be made in both loops.
        List<WishPrize.PrizesBean> attachPrizes = wishPrize.getAttachPrizes();
        if (attachPrizes!=null&&attachPrizes.size() > 0) {
            for (int i = 0; i < attachPrizes.size(); i++) {
                WishPrize.PrizesBean itemsBean = attachPrizes.get(i);
                int goldPrice = itemsBean.getGoldPrice();
                if (goldPrice >= 520) {
                    PrizeData prizeData = new PrizeData();
                    prizeData.setUid(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getUid());
                    prizeData.setNick(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getNick());
                    prizeData.setCount(itemsBean.getNum());
                    prizeData.setGiftName(itemsBean.getItemName());
                    prizeData.setGiftUrl(itemsBean.getPicUrl());
                    prizeData.setItemType(itemsBean.getItemType());
                    if (goldPrice < 1000) {
                        sendWishMessage(prizeData, 1);
                    } else if (goldPrice < 33440) {
                        sendWishMessage(prizeData, 2);
                    } else {
                        sendWishMessage(prizeData, 3);
                    }
                }
            }
        }

    }

    private void sendWishMessage(final PrizeData prizeData, int level) {
        // The attachment is built from the fixed value 39 and the caller's level, then carries the
        // PrizeData as its payload.
        WishAttachment wishAttachment = new WishAttachment(39,level);
        wishAttachment.setPrizeData(prizeData);
        RoomMessage roomMessage = new RoomMessage();
        // The current room session supplies both the target room id and the sending chat member,
        // so announcements always go to the room the user is in at send time.
        roomMessage.setRoom_id(String.valueOf(CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId()));
        roomMessage.setAttachment(wishAttachment);
        roomMessage.setImChatRoomMember(CoreManager.getCore(IRoomService.class).getRoomSession().getTalk().getChatMember());
        // Sending is asynchronous and its callback only writes to the log, so a failed
        // announcement posts no event and is not retried.
        ConnectManager.getInstance().sendRoomMessage(String.valueOf(roomMessage.getRoom_id()), roomMessage, new IMProCallBack() {
            @Override
            public void onReport(IMReportBean imReportBean) {
                L.info(logTag, "sendMessage ");
            }

            @Override
            public void onError(int i, String s) {
                L.error(logTag, "sendMessage errorCode: %d, errorMsg: %s", i, s);
            }
        });
    }


    /**
     * Adds the current uid, auth ticket and the given type to the default parameters; the same
     * type is later written onto the result so listeners can tell which request it answers.
     */
    public void requestHeaddressItem(final int type) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("type", "" + type);
        RetrofitManager.getInstance().request(
                UriProvider.ringBellHeaddressItem(),
                params,
                new RetrofitManager.MyCallBack() {

                    @Override
                    public void onResponse(Object response) {
                        // Generic types are erased, so this cast only checks that the response is
                        // a ServiceResult, not the type of its data.
                        handleHeaddressResult((ServiceResult<HeaddressItem>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(logTag, "doExecution onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
                    }

                    // There are three outcomes: success posts OnGetHeadSuccess, a server error
                    // posts the server's message, and a null result posts the fixed fallback
                    // message.
                    public void handleHeaddressResult(ServiceResult<HeaddressItem> result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                L.info(logTag, "onResponse: " + result.getData());
                                HeaddressItem data = result.getData();
                                // The request's type is written onto the returned item before it
                                // is posted, because the listener gets only the event and not the
                                // request.
                                data.setType(type);
                                CoreUtils.send(new PrizeEvent.OnGetHeadSuccess(data));
                            }
                            else {
                                CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                                L.warn(logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
                            }
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
                        }
                    }

                }
        );
    }

    /**
     * Relays the wish info result; the controller reference is used only for its log tag.
     */
    static class WishInfoCallBack extends RetrofitManager.MyCallBack {
        final WishCtrl ctrl;

        WishInfoCallBack(WishCtrl ctrl) {
            this.ctrl = ctrl;
        }

        @Override
        public void onResponse(Object response) {
            handleWishInfo((ServiceResult<WishInfo>) response);
        }

        @Override
        public void onError(Exception e) {
            L.error(ctrl.logTag, "requestWishInfo onError: ", e);
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }

        /**
         * Success posts OnGetWishInfoSuccess with the server data unchanged; other outcomes become
         * common message events.
         */
        public void handleWishInfo(ServiceResult<WishInfo> result) {
            if (result != null) {
                if (result.isSuccess()) {
                    L.info(ctrl.logTag, "onResponse: " + result.getData());
                    CoreUtils.send(new PrizeEvent.OnGetWishInfoSuccess(result.getData()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                    L.warn(ctrl.logTag, "requestWishInfo onResponse: getErrorMessage = " + result.getErrorMessage());
                }
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
            }
        }
    }

    /**
     * Handles the result of a wish: type is written onto the prize, and hit is passed to the
     * success event unchanged.
     */
    static class DoWishCallBack extends RetrofitManager.MyCallBack {
        final WishCtrl ctrl;
        final boolean hit;
        final int type;

        DoWishCallBack(WishCtrl ctrl, boolean hit, int type) {
            this.ctrl = ctrl;
            this.hit = hit;
            this.type = type;
        }

        @Override
        public void onResponse(Object response) {
            handleDoWishResult((ServiceResult<WishPrize>) response);
        }

        @Override
        public void onError(Exception e) {
            L.error(ctrl.logTag, "doExecution onError: ", e);
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }

        public void handleDoWishResult(ServiceResult<WishPrize> result) {
            if (result.isSuccess()) {
                L.info(ctrl.logTag, "onResponse: " + result.getData());
                WishPrize prize = result.getData();
                prize.setType(this.type);
                // Room announcements are requested before OnDoWishSuccess is posted, and both
                // happen only on success.
                ctrl.dispatchPrizeGifts(prize);
                CoreUtils.send(new PrizeEvent.OnDoWishSuccess(prize, this.hit));
            } else {
                // For error code 200005 a headdress request with the same type is also issued; its
                // result arrives later as a separate OnGetHeadSuccess event, while the error
                // message is still posted right away.
                if (result.getCode() == 200005) {
                    ctrl.requestHeaddressItem(this.type);
                }
                CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
            }
        }
    }

    /**
     * count is kept from construction and is used only after a successful purchase.
     */
    static class BuyGemCallBack extends RetrofitManager.MyCallBack {
        int count;
        final WishCtrl ctrl;

        BuyGemCallBack(WishCtrl ctrl, int count) {
            this.ctrl = ctrl;
            this.count = count;
        }

        @Override
        public void onResponse(Object response) {
            handleBuyGemResult((ServiceResult<Integer>) response);
        }

        @Override
        public void onError(Exception e) {
            L.error(ctrl.logTag, "doExecution onError: ", e);
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }

        public void handleBuyGemResult(ServiceResult<Integer> result) {
            if (result != null) {
                if (result.isSuccess()) {
                    // Posts the integer returned by the server, then deducts count * 100 from the
                    // local gold balance through IPayCore; for example, count 5 deducts 500. A
                    // failed or null result deducts nothing.
                    CoreUtils.send(new PrizeEvent.OnBuyWishGemSuccess(result.getData().intValue()));
                    CoreManager.getCore(IPayCore.class).minusGold(this.count * 100);
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                    L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
                }
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
            }
        }
    }

    /**
     * Relays the wish gift result as OnGetWishGiftSuccess; its failures are shown as common
     * messages.
     */
    static class WishGiftCallBack extends RetrofitManager.MyCallBack {
        final WishCtrl ctrl;

        WishGiftCallBack(WishCtrl ctrl) {
            this.ctrl = ctrl;
        }

        @Override
        public void onResponse(Object response) {
            handleWishGiftResult((ServiceResult<WishGift>) response);
        }

        @Override
        public void onError(Exception e) {
            L.error(ctrl.logTag, "doExecution onError: ", e);
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }

        public void handleWishGiftResult(ServiceResult<WishGift> result) {
            if (result != null) {
                if (result.isSuccess()) {
                    L.info(ctrl.logTag, "onResponse: " + result.getData());
                    CoreUtils.send(new PrizeEvent.OnGetWishGiftSuccess(result.getData()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                    L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
                }
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
            }
        }
    }

    /**
     * count is not read while handling the response; it is simply copied into OnGetWishRankSuccess
     * next to the returned list.
     */
    static class WishRankCallBack extends RetrofitManager.MyCallBack {
        int count;
        final WishCtrl ctrl;

        WishRankCallBack(WishCtrl ctrl, int count) {
            this.ctrl = ctrl;
            this.count = count;
        }

        @Override
        public void onResponse(Object response) {
            handleWishRankResult((ServiceResult<List<WishRank>>) response);
        }

        @Override
        public void onError(Exception e) {
            L.error(ctrl.logTag, "doExecution onError: ", e);
            CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
        }

        public void handleWishRankResult(ServiceResult<List<WishRank>> result) {
            if (result != null) {
                if (result.isSuccess()) {
                    L.info(ctrl.logTag, "onResponse: " + result.getData());
                    // The list is forwarded as returned, with no null or empty check, so listeners
                    // receive whatever the server sent.
                    CoreUtils.send(new PrizeEvent.OnGetWishRankSuccess(result.getData(), this.count));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                    L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
                }
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
            }
        }
    }

    /**
     * Unlike the other callbacks, this one reports every failure as OnGetWishRecordFailed instead
     * of a common message, so record listeners must show the error text themselves.
     */
    static class WishRecordCallBack extends RetrofitManager.MyCallBack {
        int count;
        final WishCtrl ctrl;

        WishRecordCallBack(WishCtrl ctrl, int count) {
            this.ctrl = ctrl;
            this.count = count;
        }

        @Override
        public void onResponse(Object response) {
            handleWishRecordResult((ServiceResult<List<WishRecord>>) response);
        }

        @Override
        public void onError(Exception e) {
            L.error(ctrl.logTag, "doExecution onError: ", e);
            // An exception produces the same failed event as a null result, carrying the fixed
            // fallback message.
            CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed("请稍后再试"));
        }

        public void handleWishRecordResult(ServiceResult<List<WishRecord>> result) {
            if (result != null) {
                if (result.isSuccess()) {
                    L.info(ctrl.logTag, "onResponse: " + result.getData());
                    // count goes with the records into the success event unchanged, matching how
                    // the rank callback passes its own count.
                    CoreUtils.send(new PrizeEvent.OnGetWishRecordSuccess(result.getData(), this.count));
                } else {
                    CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed(result.getErrorMessage()));
                    L.warn(ctrl.logTag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
                }
            } else {
                CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed("请稍后再试"));
            }
        }
    }
}
