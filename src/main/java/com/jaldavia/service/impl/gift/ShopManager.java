/*
 * Wraps the gift-shop server calls for headwear, cars and the bosom-friend gift line: buying or
 * renewing, giving, listing shop items, listing owned or expired items, switching the equipped
 * item, and fetching a paged user list. Almost every public method builds a parameter map from
 * CommonParamUtil defaults plus the current uid and ticket from IAuthCore. It then picks an
 * endpoint from UriProvider and sends the request through requestGet or requestPost, which
 * delegate to the RetrofitManager singleton. Results arrive asynchronously in an anonymous
 * MyCallBack whose handler casts the response and broadcasts a GiftEvent through CoreUtils.send.
 * The class keeps no fields, so its calls need no particular order. In the shown branches the int
 * isomeOrCar selects the item kind: 0 headwear, 1 car, and 2 (or 9 when listing) the bosom-friend
 * gift.
 */
package com.jaldavia.service.impl.gift;

import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.gift.IShopManager;
import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.KnapsackInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 礼物商店管理类
 */
public class ShopManager implements IShopManager {

    /**
     * Single GET seam for the shop calls; a subclass can override it to stub or reroute requests.
     * getAttentionList does not use it and calls RetrofitManager directly.
     */
    protected void requestGet(String url, Map<String, String> map, RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().doGet(url, map, callBack);
    }

    /**
     * Single POST seam used by purchase, give, backpack, shop-list and state-change calls, so
     * overriding it intercepts all of them at once.
     */
    protected void requestPost(String url, Map<String, String> map, RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().doPost(url, map, callBack);
    }

    /**
     * Posts a buy or renewal order. isBuyORRenewal 1 picks the purchase endpoint and any other
     * value picks the renewal one. Kind 2 has only a purchase endpoint, so a renewal request for
     * it, or any isomeOrCar outside 0 to 2, leaves url null and nothing is sent or announced. For
     * example, purseDressUp(1, 2, 15, 1) puts carId=15, type=2 and buyType=1 and posts to
     * giftCarRenewal.
     */
    @Override
    public void purseDressUp(int isomeOrCar, int isBuyORRenewal, int headWearOrCarId, int buyType) {
        Map<String, String> param = com.pelridor.xchat_framework.http_image.util.CommonParamUtil.getDefaultParam();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket() + "");
        // buyType is forwarded exactly as given; nothing in this method checks its range.
        param.put("buyType", String.valueOf(buyType));
        // The raw isBuyORRenewal value is sent, so a value such as 3 is posted as type=3 while the
        // URL choice below treats it as a renewal.
        param.put("type", isBuyORRenewal + "");//购买类型(1=购买,2=续费)
        String url = null;
        // The id parameter name depends on the kind: headwearId, carId or giftId, all carrying the
        // same headWearOrCarId value.
        if (isomeOrCar == 0) {
            param.put("headwearId", headWearOrCarId + "");
            if (isBuyORRenewal == 1) {//购买
                url = UriProvider.purseHeadWear();
            } else {//续费
                url = UriProvider.headwearRenewal();
            }
        } else if (isomeOrCar == 1) {
            param.put("carId", headWearOrCarId + "");
            if (isBuyORRenewal == 1) {//购买
                url = UriProvider.purseCar();
            } else {//续费
                url = UriProvider.giftCarRenewal();
            }
        } else if (isomeOrCar == 2) {
            param.put("giftId", headWearOrCarId + "");
            if (isBuyORRenewal == 1) {//购买
                url = UriProvider.purseBosomFriendGift();
            }
        }
        // Guards the unmatched kind and renewal combinations noted above; without it a null URL
        // would reach RetrofitManager.
        if (StringUtils.isNotEmpty(url)) {
            requestPost(url, param, new RetrofitManager.MyCallBack() {
                @Override
                public void onResponse(Object response) {
                    // Relies on RetrofitManager delivering a ServiceResult; any other object type
                    // would make this cast throw inside the callback.
                    handleDressUpResult((ServiceResult) response);
                }

                @Override
                public void onError(Exception e) {
                    // Transport failures are logged and then surfaced through the same
                    // OnGiftCommomMsg event the other shop calls use, carrying only the exception
                    // message.
                    L.warn("请求网络结果 error" + e.getMessage());
                    CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
                }


                // The whole ServiceResult goes into both the success and the failure event, so
                // listeners can read the server's message or data from either.
                public void handleDressUpResult(ServiceResult<String> response) {
                    if (response.isSuccess()) {//请求数据成功
                        L.warn("请求网络结果" + response.toString());
                        CoreUtils.send(new GiftEvent.onPurseDressUpSuccess(response));
                    } else {
                        CoreUtils.send(new GiftEvent.onPurseDressUpFailed(response));
                    }
                }


            });
        }
    }

    /**
     * Gives an owned item to another user. For headwear and cars the recipient goes in targetUid;
     * for kind 2 the same targetUid argument is sent as giveUid instead. Any other kind leaves url
     * null and the request is skipped.
     */
    @Override
    public void sendGift(int isomeOrCar, String targetUid, String headWearOrCarId) {
        Map<String, String> param = com.pelridor.xchat_framework.http_image.util.CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // Only kinds 0 and 1 carry targetUid; kind 2 receives the recipient under giveUid further
        // down.
        if (isomeOrCar == 0 || isomeOrCar == 1) {
            param.put("targetUid", targetUid);
        }
        String url = null;
        //头饰
        if (isomeOrCar == 0) {
            param.put("headwearId", headWearOrCarId);
            url = com.pelridor.xchat_core.UriProvider.giftHeadWearGive();
        } else if (isomeOrCar == 1) {
            param.put("carId", headWearOrCarId);//座驾
            url = com.pelridor.xchat_core.UriProvider.giftCarGive();
        } else if (isomeOrCar == 2) {
            param.put("giveUid", targetUid);
            param.put("giftId", headWearOrCarId);//好友
            url = UriProvider.giveBosomFriendGift();
        }

        // Same null-URL guard as in purseDressUp, for kinds outside 0 to 2.
        if (StringUtils.isNotEmpty(url)) {
            requestPost(url, param, new RetrofitManager.MyCallBack() {
                @Override
                public void onResponse(Object response) {
                    handleGiveResult((ServiceResult) response);
                }

                @Override
                public void onError(Exception e) {
                    L.warn("请求网络结果 error" + e.getMessage());
                    CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
                }


                // Success and failure each map to a dedicated event; the failure event still holds
                // the response for its message.
                public void handleGiveResult(ServiceResult response) {
                    if (response.isSuccess()) {//请求数据成功
                        L.warn("请求网络结果" + response.toString());
                        CoreUtils.send(new GiftEvent.onGiveGift(response));
                    } else {
                        CoreUtils.send(new GiftEvent.onGiveGiftFail(response));
                    }
                }

            });
        }
    }

    /**
     * Fetches the current user's gift backpack with an unpaged GET. Null and unsuccessful
     * responses are routed into onError with the fixed text 暂无数据, so listeners see the same
     * OnGiftCommomMsg event as on a network error.
     */
    @Override
    public void getGiftBackpack() {
        Map<String, String> param = com.pelridor.xchat_framework.http_image.util.CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        String url = com.pelridor.xchat_core.UriProvider.getGiftBackpack();
        requestGet(url, param, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleKnapsackResult((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
            }

            // An empty or failed reply is not told apart from a transport error; both end as
            // OnGiftCommomMsg.
            public void handleKnapsackResult(ServiceResult<List<KnapsackInfo>> response) {
                if (null == response) {
                    onError(new Exception("暂无数据"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new GiftEvent.onGetGiftBackpack(response));
                } else {
                    onError(new Exception("暂无数据"));
                }
            }

        });
    }

    /**
     * Lists the current user's cars one page at a time. uid and queryUid are both the logged-in
     * uid, so this always queries the caller's own items.
     */
    @Override
    public void getCarBackpack(int pageNum, int pageSize) {
        Map<String, String> param = com.pelridor.xchat_framework.http_image.util.CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // queryUid names whose items are listed; here it repeats the caller's uid.
        param.put("queryUid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        String url = com.pelridor.xchat_core.UriProvider.possessCarList();
        requestPost(url, param, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleCarListResult((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
            }

            // Null or unsuccessful replies become onError(暂无数据), which posts OnGiftCommomMsg
            // rather than a car-specific event.
            public void handleCarListResult(ServiceResult<List<GiftKnspackAttiredAllRvBean>> response) {
                if (null == response) {
                    onError(new Exception("暂无数据"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new GiftEvent.onGetCarBackpack(response));
                } else {
                    onError(new Exception("暂无数据"));
                }
            }

        });
    }

    /**
     * Sends the same endpoint and parameters as getCarBackpack. Only the event differs:
     * onGetCarBackExpirepack instead of onGetCarBackpack, so a listener can tell which of the two
     * calls a reply belongs to.
     */
    @Override
    public void getCarExpireList(int pageNum, int pageSize) {
        Map<String, String> param = com.pelridor.xchat_framework.http_image.util.CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("queryUid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        String url = com.pelridor.xchat_core.UriProvider.possessCarList();
        requestPost(url, param, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleCarListResult((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
            }

            public void handleCarListResult(ServiceResult<List<GiftKnspackAttiredAllRvBean>> response) {
                if (null == response) {
                    onError(new Exception("暂无数据"));
                    return;
                }
                if (response.isSuccess()) {
                    // This event type is the only thing distinguishing this reply from the
                    // getCarBackpack reply.
                    CoreUtils.send(new GiftEvent.onGetCarBackExpirepack(response));
                } else {
                    onError(new Exception("暂无数据"));
                }
            }

        });
    }

    /**
     * Headwear counterpart of getCarExpireList. It posts to possessHeadWearList with the caller's
     * uid as both uid and queryUid and announces onGetHeadwearExpire.
     */
    @Override
    public void getHeadwearExpireList(int pageNum, int pageSize) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("queryUid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        String url = com.pelridor.xchat_core.UriProvider.possessHeadWearList();
        requestPost(url, param, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleHeadwearExpireResult((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
            }

            public void handleHeadwearExpireResult(ServiceResult<List<GiftKnspackAttiredAllRvBean>> response) {
                if (null == response) {
                    onError(new Exception("暂无数据"));
                    return;
                }
                if (response.isSuccess()) {
                    // Distinguishes this reply from getHeadwearBackpack, which hits the same
                    // endpoint with the same parameters.
                    CoreUtils.send(new GiftEvent.onGetHeadwearExpire(response));
                } else {
                    onError(new Exception("暂无数据"));
                }
            }

        });
    }

    /**
     * Lists the caller's headwear page by page. Except for the event it posts, it matches
     * getHeadwearExpireList step for step.
     */
    @Override
    public void getHeadwearBackpack(int pageNum, int pageSize) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("queryUid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        String url = UriProvider.possessHeadWearList();
        requestPost(url, param, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleHeadwearBackpackResult((ServiceResult) response);
            }

            @Override
            public void onError(Exception e) {
                CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
            }

            public void handleHeadwearBackpackResult(ServiceResult<List<GiftKnspackAttiredAllRvBean>> response) {
                if (null == response) {
                    onError(new Exception("暂无数据"));
                    return;
                }
                if (response.isSuccess()) {
                    CoreUtils.send(new GiftEvent.onGetHeadwearBackpack(response));
                } else {
                    onError(new Exception("暂无数据"));
                }
            }

        });
    }

    /**
     * Works in two steps. First the URL is chosen from isMe and isomeOrCar. Then a second switch
     * on isomeOrCar picks GET or POST and the bean type used to read the reply. With isMe true, 0
     * maps to getMyHeadWearList and every other kind to getMyCarList; with isMe false, only 0, 1
     * and 9 set a URL. For example, getShopData(false, 1, 2, 20) posts pageNum=2 and pageSize=20
     * to carList and announces OnGiftCarDataSuccess.
     */
    @Override
    public void getShopData(boolean isMe, int isomeOrCar, int page, int pageSize) {
        Map<String, String> param = com.pelridor.xchat_framework.http_image.util.CommonParamUtil.getDefaultParam();
        // url starts empty; the second switch sends only for kinds 0, 1 and 9, so other kinds make
        // no request.
        String url = "";
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("pageNum", page + "");
        param.put("pageSize", pageSize + "");
        // When isMe is true, kind 9 also takes the getMyCarList branch, yet its reply is handled
        // by the case 9 callback below.
        if (isMe) {
            if (isomeOrCar == 0) {
                url = com.pelridor.xchat_core.UriProvider.getMyHeadWearList();
            } else {
                url = com.pelridor.xchat_core.UriProvider.getMyCarList();
            }
        } else {
            switch (isomeOrCar) {
                case 0://头饰列表
                    url = com.pelridor.xchat_core.UriProvider.headWearList();
                    break;
                case 1://座驾列表
                    url = com.pelridor.xchat_core.UriProvider.carList();
                    break;
                case 9:
                    url = UriProvider.bosomFriendList();
                    break;
            }
        }
        // This switch depends only on isomeOrCar, so isMe changes the URL but never the HTTP
        // method or the parsing.
        switch (isomeOrCar) {
            case 0:
                requestPost(url, param, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleHeadWearDataResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.warn("请求网络结果 error" + e.getMessage());
                        CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
                    }


                    // Only a non-null, successful reply produces an event; a failed reply is
                    // dropped without notifying anyone.
                    public void handleHeadWearDataResult(ServiceResult<List<GiftHeadWearBean>> response) {
                        if (null != response && response.isSuccess()) {//请求数据成功
                            if (null == response) {
                                return;
                            }
                            // Logs the data list's toString before broadcasting, so getData() must
                            // be non-null on success for this line to run.
                            L.warn("请求网络结果" + response.getData().toString());
                            CoreUtils.send(new GiftEvent.OnGiftHeadWearDataSuccess(response));
                        }
                    }

                });
                break;
            case 1:
                requestPost(url, param, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleCarDataResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        CoreUtils.send(new GiftEvent.OnGiftCommomMsg(e.getMessage()));
                        L.warn("请求网络结果 error" + e.getMessage());
                    }


                    // Same rule as the headwear handler: failures produce no event, only successes
                    // announce OnGiftCarDataSuccess.
                    public void handleCarDataResult(ServiceResult<List<GiftCarBean>> response) {
                        if (null != response && response.isSuccess()) {//请求数据成功
                            if (null == response) {
                                return;
                            }
                            L.warn("请求网络结果" + response.getData().toString());
                            CoreUtils.send(new GiftEvent.OnGiftCarDataSuccess(response));
                        }
                    }

                });
                break;
            case 9:
                // Kind 9 is the only shop list fetched by GET; headwear and car lists are POSTed.
                requestGet(url, param, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleDressUpListResult((ServiceResult) response);
                    }

                    // Unlike the other two branches, a transport error here is only logged and no
                    // OnGiftCommomMsg is sent.
                    @Override
                    public void onError(Exception e) {
                        L.warn("请求网络结果 error" + e.getMessage());
                    }


                    // Reads the reply as GiftDressUpBean items and announces
                    // OnGiftDressUpDataSuccess on success only.
                    public void handleDressUpListResult(ServiceResult<List<GiftDressUpBean>> response) {
                        if (null != response && response.isSuccess()) {//请求数据成功
                            if (null == response) {
                                return;
                            }
                            L.warn("请求网络结果" + response.getData().toString());
                            CoreUtils.send(new GiftEvent.OnGiftDressUpDataSuccess(response));
                        }
                    }

                });
                break;
        }
    }

    /**
     * Toggles the equipped item. 0 means headwear; any other value is treated as a car for both
     * the id parameter and the endpoint.
     */
    @Override
    public void changeDressUpState(int isomeOrCar, int headOrCarId) {
        Map<String, String> param = com.pelridor.xchat_framework.http_image.util.CommonParamUtil.getDefaultParam();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        if (isomeOrCar == 0) {
            param.put("headwearId", String.valueOf(headOrCarId));
        } else {
            param.put("carId", String.valueOf(headOrCarId));
        }
        String url;
        if (isomeOrCar == 0) {
            url = com.pelridor.xchat_core.UriProvider.changeHeadWearState();
        } else {
            url = UriProvider.changeCarState();
        }

        // This reply is cast to Json rather than ServiceResult, and success is judged from its
        // integer code field.
        requestPost(url, param, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object json) {
                handleChangeStateResult((Json) json);
            }

            @Override
            public void onError(Exception e) {
                // Errors are only logged, so listeners get neither the success nor the failure
                // event.
                L.info("GiftService", "doGiftBox onError: %s", e.getMessage());
            }


            // A null reply is ignored. Code 200 first re-requests the current user's info through
            // IUserCore and then announces success; any other code announces failure.
            public void handleChangeStateResult(Json json) {
                if (null != json) {
                    if (json.getIntValue("code") == 200) {
                        // Refreshes the logged-in user's profile so that cached user data can pick
                        // up the newly equipped item.
                        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                        CoreUtils.send(new GiftEvent.onChangeDressUpStateSuccess());
                    } else {
                        CoreUtils.send(new GiftEvent.onChangeDressUpStateFail());
                    }
                }
            }

        });
    }

    /**
     * Fetches a page of users for the given uid, which need not be the logged-in user, from the
     * getAllFans endpoint. The page number goes out as pageNo, not pageNum as in the other paged
     * calls. page is final so the callback can put it into the event.
     */
    @Override
    public void getAttentionList(long uid, final int page, int pageSize) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(uid));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("pageNo", String.valueOf(page));
        //这里用到一个get请求
        RetrofitManager.getInstance().doGet(UriProvider.getAllFans(), param, new RetrofitManager.MyCallBack() {
            @Override
            public void onResponse(Object response) {
                handleAttentionResult((ServiceResult) response);
            }

            // Sends the list together with its page number, so a listener knows which page
            // arrived; failed or null replies produce no event.
            public void handleAttentionResult(ServiceResult<List<AttentionInfo>> response) {
                if (null != response && response.isSuccess()) {
                    CoreUtils.send(new GiftEvent.getAttentionListSuccess(response.getData(), page));
                }
            }

            // Transport errors are swallowed, with no log and no event.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 回调接收
     */
    static class KnapsackCallBack extends RetrofitManager.MyCallBack {

        /**
         * Casts the reply to ServiceResult and hands it to handleKnapsackResult; a subclass
         * overriding that method receives the typed list.
         */
        @Override
        public void onResponse(Object response)
        {
            handleKnapsackResult((ServiceResult) response);
        }

        /**
         * Does nothing in this class, so a KnapsackCallBack used as is discards the reply.
         */
        public void handleKnapsackResult(ServiceResult<List<GiftKnspackAttiredAllRvBean>> result)
        {
        }

        /**
         * Empty as well: errors reaching a plain KnapsackCallBack are neither logged nor
         * broadcast.
         */
        @Override
        public void onError(Exception e)
        {
        }
    }
}
