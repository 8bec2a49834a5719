/*
 * Calls the prize server's call-box endpoints and reports the outcomes as events, since no method
 * returns a result. Each public method starts from the default parameter map, adds its own
 * parameters and sends a GET or POST through RetrofitManager with headers from buildAuthHeaders.
 * It then casts the response to a ServiceResult and posts a PrizeEvent on success. Most failures
 * post a BellsCommonEvent.CommonMessage, while queryRecord posts OnGetRecordFailed and
 * queryCallPolymeric and queryPrizeDevote only log. supportCall chains a queryCallPolymeric
 * refresh, and openBox announces valuable items to the current room through ConnectManager before
 * posting its own event.
 */
package com.jaldavia.service.impl.prize.call;

import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.prize.ICallCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.PrizeUriProvider;
import com.jaldavia.service.api.prize.bean.CallPolymeric;
import com.jaldavia.service.api.prize.bean.GetPrizeItem;
import com.jaldavia.service.api.prize.bean.GetRank;
import com.jaldavia.service.api.prize.bean.PrizeCall;
import com.jaldavia.service.api.prize.bean.PrizeCallRecord;
import com.jaldavia.service.api.prize.bean.PrizeDevote;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.ServiceConstant;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.im.custom.bean.CallBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.prize.PrizeData;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

public class CallCtrl implements ICallCtrl {

    /**
     * The simple class name, used as the tag for every log call in this class.
     */
    private String tag = CallCtrl.class.getSimpleName();

    @Override
    public void prizeCallGift() {
        // Fetches the prize item list. On success it posts GetPrizeItemSuccess, and a server-side
        // failure posts the error text as a CommonMessage, as does a network error.
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        RetrofitManager.getInstance()
                .doGetRequest(PrizeUriProvider.getPrizeItemsUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The cast is unchecked: the ServiceResult type holds at runtime, but the
                        // List<GetPrizeItem> element type is not verified, so a different data
                        // shape only fails where subscribers use it.
                        handleResult((ServiceResult<List<GetPrizeItem>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "doExecution onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<List<GetPrizeItem>> result) {
                        L.debug(tag, "onResponse: " + result);
                        if (result.isSuccess()) {
                            L.debug(tag, "onResponse: " + result.getData());
                            CoreUtils.send(new PrizeEvent.GetPrizeItemSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                            L.info(tag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void prizeCallRank() {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        // The rank type is always sent as "1", and callers have no way to request another.
        params.put("type", "1");
        RetrofitManager.getInstance()
                .doGetRequest(PrizeUriProvider.getRankUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<GetRank>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "doExecution onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<GetRank> result) {
                        L.debug(tag, "onResponse: " + result);
                        if (result.isSuccess()) {
                            L.debug(tag, "onResponse: " + result.getData());
                            CoreUtils.send(new PrizeEvent.GetRankSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                            L.info(tag, "doExecution onResponse: getErrorMessage = " + result.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void queryCallPolymeric() {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        RetrofitManager.getInstance()
                .doGetRequest(PrizeUriProvider.getCallPolymericUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<CallPolymeric>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "queryCallPolymeric onError: ", e);
                    }

                    public void handleResult(ServiceResult<CallPolymeric> result) {
                        if (result.isSuccess()) {
                            L.debug(tag, "onResponse: " + result.getData());
                            CoreUtils.send(new PrizeEvent.OnGetCallPolymericSuccess(result.getData()));
                        }
                    }
                });
    }

    @Override
    public void supportCall(int itemId) {
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("itemId", itemId + "");
        // Reads the room id from the current room session with no checks, so a room session with
        // room info must exist before this is called.
        params.put("roomId", CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() + "");
        RetrofitManager.getInstance()
                .doPostRequest(PrizeUriProvider.getSupportCallUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "queryCallPolymeric onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }

                    public void handleResult(ServiceResult result) {
                        if (result.isSuccess()) {
                            L.debug(tag, "onResponse: " + result.getData());
                            // This only starts a new request. The refreshed aggregate arrives
                            // later in its own OnGetCallPolymericSuccess event, not with
                            // OnSupportCallSuccess.
                            CallCtrl.this.queryCallPolymeric();
                            CoreUtils.send(new PrizeEvent.OnSupportCallSuccess());
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                        }
                    }
                });

    }

    /**
     * Queries a wish count. On success the server's Integer data is passed to OnQueryWishSuccess,
     * and any failure becomes a CommonMessage.
     */
    @Override
    public void queryWishCount() {
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        RetrofitManager.getInstance()
                .doPostRequest(PrizeUriProvider.getQueryWishUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // The raw ServiceResult is passed to a handler typed
                        // ServiceResult<Integer>, so the data is assumed to be an Integer without
                        // any check.
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "queryCallPolymeric onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<Integer> result) {
                        if (result.isSuccess()) {
                            L.debug(tag, "onResponse: " + result.getData());
                            CoreUtils.send(new PrizeEvent.OnQueryWishSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                        }
                    }
                });

    }

    /**
     * Sends only the default parameters. OnExchangeSuccess carries no data, so subscribers that
     * need updated values must query for them again.
     */
    @Override
    public void exchangeEnergy() {
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        RetrofitManager.getInstance()
                .doPostRequest(PrizeUriProvider.getExchangeUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "queryCallPolymeric onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }

                    public void handleResult(ServiceResult result) {
                        if (result.isSuccess()) {
                            L.debug(tag, "onResponse: " + result.getData());
                            CoreUtils.send(new PrizeEvent.OnExchangeSuccess());
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                        }
                    }
                });
    }

    @Override
    public void openBox(final int openType, final boolean hit) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("num", openType + "");
        // Like supportCall, this needs a current room session with room info.
        params.put("roomId", CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() + "");
        RetrofitManager.getInstance()
                .doPostRequest(PrizeUriProvider.getOpenBoxUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<PrizeCall>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "queryCallPolymeric onError: ", e);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<PrizeCall> result) {
                        L.debug(tag, "onResponse: " + result.getData());
                        if (result.isSuccess()) {
                            PrizeCall prizeCall = result.getData();
                            // Stamping openType on the returned object lets subscribers tell which
                            // kind of open produced this result.
                            prizeCall.setOpenType(openType);
                            // Each qualifying item sends its room announcement before the success
                            // event is posted. These sends are not awaited, so the event does not
                            // mean the announcements have gone out.
                            broadcastBigPrizes(prizeCall);
                            CoreUtils.send(new PrizeEvent.OnOpenBoxSuccess(prizeCall,hit));
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                        }
                    }
                });
    }

    // Announces every item worth at least 520 gold to the room, with a level from its price.
    private void broadcastBigPrizes(PrizeCall data) {
        // A null result or a null or empty item list sends nothing.
        if (data == null) {
            return;
        }
        List<PrizeCall.ItemsBean> items = data.getItems();
        L.info(tag, "dealMessage items: " + items);
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            PrizeCall.ItemsBean itemsBean = items.get(i);
            int goldPrice = itemsBean.getGoldPrice();
            if (goldPrice >= 520) {
                int prizeLevel = 1;
                PrizeData prizeData = new PrizeData();
                // The uid and nick are the current user's, that is the one who opened the box, and
                // the profile is read again for each qualifying item.
                prizeData.setUid(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getUid());
                prizeData.setNick(CoreManager.getCore(IUserService.class).getProfile().getUserInfo().getNick());
                prizeData.setCount(itemsBean.getNum());
                prizeData.setGiftName(itemsBean.getItemName());
                prizeData.setGiftUrl(itemsBean.getPicUrl());
                prizeData.setItemType(itemsBean.getItemType());
                // Level bands by gold price: 520–999 gives 1, 1000–1879 gives 2, 1880–13139 gives
                // 3, and 13140 or more gives 4. For example, 1500 yields level 2 and 20000 yields
                // level 4. An item below 520 never reaches this branch because of the outer check.
                if (goldPrice >= 520 && goldPrice < 1000) {
                    prizeLevel = 1;
                    sendPrizeMessage(prizeData, prizeLevel);
                } else if (goldPrice >= 1000 && goldPrice < 1880) {
                    prizeLevel = 2;
                    sendPrizeMessage(prizeData, prizeLevel);
                } else if (goldPrice >= 1880 && goldPrice < 13140) {
                    prizeLevel = 3;
                    sendPrizeMessage(prizeData, prizeLevel);
                } else {
                    prizeLevel = 4;
                    sendPrizeMessage(prizeData, prizeLevel);
                }
            }
        }
    }

    private void sendPrizeMessage(PrizeData prizeData, int prizeLevel) {
        // The first constructor argument is always 48 and the second is the level from 1 to 4
        // chosen above.
        CallBoxAttachment attachment = new CallBoxAttachment(48, prizeLevel);
        attachment.setPrizeData(prizeData);
        RoomMessage roomMessage = new RoomMessage();
        // The target room is the session's current room, which is read again for each message. If
        // the user has left the room between the request and the response, the session must still
        // hold room info here.
        roomMessage.setRoom_id(String.valueOf(CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId()));
        roomMessage.setAttachment(attachment);
        // Attaches the sender's chat member details from the session's talk object.
        roomMessage.setImChatRoomMember(CoreManager.getCore(IRoomService.class).getRoomSession().getTalk().getChatMember());
        // The send is fire-and-forget: both success and error are only logged, and nothing is
        // retried or reported to subscribers.
        ConnectManager.getInstance().sendRoomMessage(String.valueOf(roomMessage.getRoom_id()), roomMessage, new IMProCallBack() {
            @Override
            public void onReport(IMReportBean imReportBean) {
                L.debug(tag, "sendMessage ");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.error(tag, "sendMessage errorCode: %d, errorMsg: %s", errorCode, errorMsg);
            }
        });

    }

    @Override
    public void queryRecord(int pageNum, final int type) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("pageSize", "100");
        params.put("pageNum", pageNum + "");
        params.put("type", type + "");
        RetrofitManager.getInstance()
                .doGetRequest(PrizeUriProvider.getRecordUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<List<PrizeCallRecord>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "queryCallPolymeric onError: ", e);
                        CoreUtils.send(new PrizeEvent.OnGetRecordFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<List<PrizeCallRecord>> result) {
                        // getData() is logged before the success check, so a failed result logs
                        // its data, which may be null.
                        L.debug(tag, "onResponse: " + result.getData());
                        if (result.isSuccess()) {
                            CoreUtils.send(new PrizeEvent.OnGetRecordSuccess(result.getData(), type));
                        } else {
                            CoreUtils.send(new PrizeEvent.OnGetRecordFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    @Override
    public void queryPrizeDevote() {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("roomId", CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() + "");
        RetrofitManager.getInstance()
                .doGetRequest(PrizeUriProvider.getPrizeDevoteUrl(), buildAuthHeaders(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<List<PrizeDevote>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(tag, "queryCallPolymeric onError: ", e);
                    }

                    public void handleResult(ServiceResult<List<PrizeDevote>> result) {
                        L.debug(tag, "onResponse: " + result.getData());
                        if (result.isSuccess()) {
                            CoreUtils.send(new PrizeEvent.OnGetPrizeDevoteSuccess(result.getData()));
                        } else {
                            L.error(tag, "onResponse: ", result.getErrorMessage());
                        }
                    }
                });
    }


    /**
     * The headers are rebuilt for every request, so a changed token applies from the next call on.
     * A logged-in account must be present, because getAccount() is dereferenced without a check.
     */
    private Map<String, String> buildAuthHeaders() {
        Map<String, String> map = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        UserAccount data = CoreManager.getCore(IUserService.class).getProfile().getAccount();
        // The value is the token head, a space, then the token: head "H" and token "T" give "H T".
        map.put("Authorization", data.getTokenHead() + " " + data.getToken());
        return map;
    }

}
