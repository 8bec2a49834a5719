/*
 * Implements the home-screen service. Most methods build a parameter map from the default params
 * plus the current uid and usually the login ticket, then make an HTTP call through
 * RetrofitManager. Each callback turns the result into a HomeEvent or a common message sent with
 * CoreUtils.send, so callers learn results only by listening for those events. Square chat goes
 * through IConnectSvr and starts a shared countdown on every send. A background thread cycles the
 * lobby talk list as danmaku events, and the list is refilled by requestTalkHistory and appended
 * to by addTalkInfo. Room creation calls carry authorization headers from the user account and
 * record an analytics event.
 */
package com.jaldavia.service.impl.home;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.app.IAppService;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeMgr;
import com.jaldavia.service.api.home.bean.BroadcastHis;
import com.jaldavia.service.api.home.bean.FreshData;
import com.jaldavia.service.api.home.bean.HallBannerInfo;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeRecommendInfo;
import com.jaldavia.service.api.home.bean.HomeTabInfo;
import com.jaldavia.service.api.home.bean.HomeTalkInfo;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.NewUserData;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jaldavia.service.api.home.bean.TeenagerBean;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.OpenRoom;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomType;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.ServiceConstant;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.AlertInfo;
import com.pelridor.xchat_core.im.custom.bean.HomeNewUserAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PublicChatRoomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the danmaku state shared by three places: the talk-history callback that refills the list,
 * addTalkInfo that appends to it, and the background loop that reads it.
 */
public class HomeMgr implements IHomeMgr {
    private static final String TAG = "HomeMgr";
    /**
     * Created lazily by the first sendSquareMsg and kept, so every later send calls start on the
     * same instance.
     */
    private CountDownTimer squareTimer;
    /**
     * Position of the next danmaku entry. The loop sets it to 0 when the thread starts and again
     * whenever it has run past the end of the list.
     */
    private int danmakuIndex;
    /**
     * Stays null until the first talk-history load that has entries. Once it is set, later loads
     * don't start a second thread.
     */
    private Thread danmakuThread;
    /**
     * A CopyOnWriteArrayList, so each write from the HTTP callback or addTalkInfo replaces the
     * backing array while the danmaku thread reads by index.
     */
    private List<HomeTalkInfo> danmakuList;
    /**
     * Read on every pass of the danmaku loop. It starts true, and while false the loop sleeps 3 s
     * instead of sending.
     */
    private boolean danmakuEnabled;
    /**
     * Kept only in memory and returned by isTeenager. A new HomeMgr starts it at false.
     */
    private boolean pendingFlag;
    /**
     * Kept only in memory and returned by isMedalWear. A new HomeMgr starts it at false.
     */
    private boolean secondFlag;

    public HomeMgr() {
        danmakuIndex = 0;
        danmakuList = new CopyOnWriteArrayList<>();
        danmakuEnabled = true;
        pendingFlag = false;
        secondFlag = false;
        // Registration lets the @Subscribe method onHomeNewUserMsg receive
        // ConnectEvent.OnHomeNewUserMsg from the moment the manager is built.
        CoreUtils.register(this);
    }

    /**
     * 获取首页banner
     */
    @Override
    public void requestBanner() {
        // The uid goes out as the decimal string of the current uid. This request sends no ticket,
        // unlike most others here.
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        // A transport failure reaches onError and a server reply reaches onResponse. Either kind
        // of banner failure is only logged, so listeners receive no failure event.
        RetrofitManager.getInstance().doGetRequest(UriProvider.hallBanner(), params, new RetrofitManager.MyCallBack<ServiceResult<HallBannerInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<HallBannerInfo> response) {
                if (response.isSuccess()) {
                    // If at least one recommended room comes back, one extra bean with
                    // recommend=true is appended in place. For example, 3 rooms become 4 and the
                    // last one is the marker. A null or empty list is left unchanged.
                    List<HallBannerInfo.RecommendRoomsBean> recommendRooms = response.getData().getRecommendRooms();
                    if(recommendRooms != null && recommendRooms.size() > 0){
                        HallBannerInfo.RecommendRoomsBean bean = new HallBannerInfo.RecommendRoomsBean();
                        bean.setRecommend(true);
                        recommendRooms.add(bean);
                    }
                    // The whole HallBannerInfo is sent, including the appended marker, even when
                    // recommendRooms was null.
                    CoreUtils.send(new HomeEvent.OnGetBannerSuccess(response.getData()));
                } else {
                    L.error(TAG, "onResponse: " + response.getErrorMessage());
                }
            }
        });
    }

    /**
     * 获取首页热门房间
     */
    @Override
    public void requestHotRooms(int pageNum, int tabId) {
        // The page number is sent as given, and tabId is sent under the key tagId.
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        L.info(TAG, "getHomeHotRoomList: tabId = " + tabId);
        params.put("pageNum", pageNum + "");
        // The page size is fixed at 100 rooms per request.
        params.put("pageSize", "100");
        params.put("tagId", tabId + "");
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        RetrofitManager.getInstance().doGetRequest(UriProvider.hallRooms(), params, new RetrofitManager.MyCallBack<ServiceResult<List<HallRoomBean>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                // Both the failure and the success events carry tabId, so a listener can tell
                // which tab's request they belong to.
                CoreUtils.send(new HomeEvent.OnGetHomeHotRoomFailed(tabId));
            }

            @Override
            public void onResponse(ServiceResult<List<HallRoomBean>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetHomeHotRoomSuccess(response.getData(),tabId));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetHomeHotRoomFailed(tabId));
                    L.error(TAG, "onResponse: " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestActiveList() {
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        // This uses the same endpoint as requestRecommendBanner; only the type value differs, 1
        // here and 3 there.
        params.put("type", "1");
        // The ticket and uid are sent along with type 1.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        RetrofitManager.getInstance().doGetRequest(UriProvider.getActivityList(), params, new RetrofitManager.MyCallBack<ServiceResult<List<AlertInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                CoreUtils.send(new HomeEvent.OnGetHomeActiveFailed());
            }

            @Override
            public void onResponse(ServiceResult<List<AlertInfo>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetHomeActiveSuccess(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetHomeActiveFailed());
                    L.error(TAG, "onResponse: " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestHomeTabInfo() {
        // Only uid is added. Both failure paths send OnGetHomeTabInfoFailed, and a server error is
        // logged as a warning rather than an error.
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        RetrofitManager.getInstance().doGetRequest(UriProvider.getMainDataByMenu(), params, new RetrofitManager.MyCallBack<ServiceResult<List<HomeTabInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                CoreUtils.send(new HomeEvent.OnGetHomeTabInfoFailed());
            }

            @Override
            public void onResponse(ServiceResult<List<HomeTabInfo>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetHomeTabInfoSuccess(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetHomeTabInfoFailed());
                    L.warn(TAG, "onResponse: errorMsg = " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void enterRoom(long roomId) {
        L.info(TAG, "enterRoom: roomId = " + roomId);
        // The outcome of joining the square room is only logged. No event is sent either way.
        CoreManager.getCore(IConnectSvr.class).enterSquareRoom(roomId, new IMCallBack() {
            @Override
            public void onSuccess(String message) {
                L.info(TAG, "onSuccess: " + message);
            }

            @Override
            public void onError(int code, String msg) {
                L.warn(TAG, "enterRoom onError errorCode: %d, errorMsg: %s", code, msg);
            }
        });
    }

    @Override
    public void leaveRoom(long roomId) {
        // Both outcomes of leaving the square room are only logged. No event is sent.
        CoreManager.getCore(IConnectSvr.class).exitSquareRoom(roomId, new IMCallBack() {
            @Override
            public void onSuccess(String message) {
                L.warn(TAG, "leaveRoom onSuccess: ");

            }

            @Override
            public void onError(int code, String msg) {
                L.warn(TAG, "leaveRoom onError errorCode: %d, errorMsg: %s", code, msg);
            }
        });
    }

    @Override
    public void sendSquareMsg(long roomId, String msg) {
        // The countdown starts before the message is built or sent, so it runs even when the send
        // later fails.
        startSquareTimer();
        RoomMessage roomMessage = new RoomMessage();
        // Sender details are read from the current profile at send time. The message therefore
        // carries the nick, avatar and levels as they are at that moment.
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        roomMessage.setRoom_id(roomId + "");
        // The attachment is built from the two constants 45 and 4 as given. Its price is set to 0
        // below.
        PublicChatRoomAttachment publicChatRoomAttachment = new PublicChatRoomAttachment(45, 4);
        publicChatRoomAttachment.setContent(msg);
        publicChatRoomAttachment.setAvatar(userInfo.getAvatar());
        publicChatRoomAttachment.setUid(userInfo.getUid());
        publicChatRoomAttachment.setExperLevel(userInfo.getExperLevel());
        publicChatRoomAttachment.setCharmLevel(userInfo.getCharmLevel());
        publicChatRoomAttachment.setNick(userInfo.getNick());
        publicChatRoomAttachment.setPrice(0);
        // The send time is the device clock in milliseconds, not a server time.
        publicChatRoomAttachment.setSendTime(System.currentTimeMillis());
        roomMessage.setAttachment(publicChatRoomAttachment);
        CoreManager.getCore(IConnectSvr.class).sendSquareMessage(roomId + "", roomMessage, new IMProCallBack() {
            @Override
            public void onReport(IMReportBean report) {
                L.info(TAG, "onSuccessPro: " + report.resData);
                // A report can arrive with a nonzero errno. In that case its errmsg is shown as a
                // common message; an errno of 0 produces no event.
                if (report.getReportData().errno != 0) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(report.getReportData().errmsg));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // IM-level errors show the raw msg to the user and log the code alongside it.
                CoreUtils.send(new BellsCommonEvent.CommonMessage(msg));
                L.error(TAG, "onError, code: %d, msg: %s", code, msg);
            }
        });
    }

    @Override
    public void loadBroadcastHistory() {
        // On success the history is sent as OnBroadcastHisMsg. Both failure paths only log.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.broadcastHistoryRecord(), param, new RetrofitManager.MyCallBack<ServiceResult<BroadcastHis>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "setPlayerAdminOrBlack exception: ", e);
            }

            @Override
            public void onResponse(ServiceResult<BroadcastHis> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnBroadcastHisMsg(response.getData()));
                } else {
                    L.warn(TAG, "onResponse: code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void setDanmakuActive(boolean isEnabled) {
        // The loop reads this flag only between sleeps, so a change takes effect within about 3 s.
        // The thread keeps running whether the flag is on or off.
        danmakuEnabled = isEnabled;
    }

    @Override
    public void requestTalkHistory() {
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getIndexLobbyChatInfo(), param, new RetrofitManager.MyCallBack<ServiceResult<LobbyChatInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "setPlayerAdminOrBlack exception: ", e);
            }

            @Override
            public void onResponse(ServiceResult<LobbyChatInfo> response) {
                if (response.isSuccess()) {
                    // The headline message is sent before the list is refreshed, on every
                    // successful load.
                    CoreUtils.send(new HomeEvent.OnShowHeadSuccess(response.getData().getTextHeadlinesMsg()));
                    // Between clear and addAll the loop can see an empty list and fall into its 3
                    // s wait. It picks up the new entries after that wait.
                    danmakuList.clear();
                    danmakuList.addAll(response.getData().getChatInfoVOS());
                    if (danmakuThread == null && !danmakuList.isEmpty()) {
                        // The thread is created only once, on the first load with entries. Later
                        // loads only swap the list contents, which the running loop picks up on
                        // its next pass.
                        danmakuThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Starting the thread resets the index, so the first pass sends
                                // entry 0.
                                danmakuIndex = 0;
                                // The list is checked for entries only once, when the thread
                                // starts.
                                if (danmakuIndex < danmakuList.size()) {
                                    // Cycles through the list forever, one entry every 0.8-3 s while enabled (a list a
                                    // reload left empty waits like a disabled one)
                                    while (true) {
                                        if (danmakuEnabled && !danmakuList.isEmpty()) {
                                            // The random source is used only to choose the delay
                                            // after each sent entry.
                                            ThreadLocalRandom current = ThreadLocalRandom.current();
                                            // If a reload shrank the list below the index, the
                                            // loop wraps to 0. For example, index 5 with 3 entries
                                            // sends entry 0, and the index then becomes 1.
                                            if (danmakuIndex < danmakuList.size()) {
                                                CoreUtils.send(new HomeEvent.OnShowDanmakuInfo(danmakuList.get(danmakuIndex)));
                                            } else {
                                                danmakuIndex = 0;
                                                CoreUtils.send(new HomeEvent.OnShowDanmakuInfo(danmakuList.get(danmakuIndex)));
                                            }
                                            danmakuIndex++;
                                            // nextInt(800, 3000) excludes the upper bound, so the
                                            // pause lies between 800 and 2999 ms.
                                            long time = current.nextInt(800, 3000);
                                            try {
                                                Thread.sleep(time);
                                            } catch (InterruptedException e) {
                                                // An interrupt is logged and the loop goes on to its
                                                // next pass.
                                                L.error(TAG, "run: ", e);
                                            }
                                        } else {
                                            try {
                                                // A fixed 3 s wait is used both while disabled and
                                                // while the list is empty.
                                                Thread.sleep(3000);
                                            } catch (InterruptedException e) {
                                                L.error(TAG, "run: ", e);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        danmakuThread.start();
                    }
                } else {
                    L.warn(TAG, "onResponse: code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void queryHistoryData() {
        // Uses getLobbyChatInfo, a different endpoint from the getIndexLobbyChatInfo used by
        // requestTalkHistory. This method does not touch danmakuList.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getLobbyChatInfo(), param, new RetrofitManager.MyCallBack<ServiceResult<LobbyChatInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "setPlayerAdminOrBlack exception: ", e);
            }

            @Override
            public void onResponse(ServiceResult<LobbyChatInfo> response) {
                if (response.isSuccess()) {
                    // Each entry's type is rewritten in place before the event is sent. Type 2 is
                    // kept as is; any other type becomes 3 when sendUid equals the current uid,
                    // and 1 otherwise. For example, type 0 from the current uid becomes 3, and
                    // type 2 from the current uid stays 2.
                    List<HomeTalkInfo> chatInfoVOS = response.getData().getChatInfoVOS();
                    for (int i = 0, size = chatInfoVOS.size(); i < size; i++) {
                        HomeTalkInfo talkInfo = chatInfoVOS.get(i);
                        if (talkInfo.getType() != 2) {
                            // The current uid is fetched again for every entry and compared as a
                            // number.
                            if (talkInfo.getSendUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                                talkInfo.setType(3);
                            } else {
                                talkInfo.setType(1);
                            }
                        }
                    }
                    // The event carries the same LobbyChatInfo object, holding the rewritten
                    // types.
                    CoreUtils.send(new HomeEvent.OnLobbyChatInfoSuccess(response.getData()));
                } else {
                    L.warn(TAG, "onResponse: code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestHomeAttention() {
        // Success sends the room list as OnGetHomeAttentionSuccess. Both failure paths send
        // OnGetHomeAttentionFailed.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.homeAttention(), param, new RetrofitManager.MyCallBack<ServiceResult<List<HallRoomBean>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new HomeEvent.OnGetHomeAttentionFailed());
            }

            @Override
            public void onResponse(ServiceResult<List<HallRoomBean>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetHomeAttentionSuccess(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetHomeAttentionFailed());
                    L.warn(TAG, "onResponse: code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestHomeFootprint() {
        // Success sends the room list as OnGetHomeFootSuccess. Both failure paths send
        // OnGetHomeFootFailed.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.homeFootprint(), param, new RetrofitManager.MyCallBack<ServiceResult<List<HallRoomBean>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new HomeEvent.OnGetHomeFootFailed());
            }

            @Override
            public void onResponse(ServiceResult<List<HallRoomBean>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetHomeFootSuccess(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetHomeFootFailed());
                    L.warn(TAG, "onResponse: code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestRecommendRoom() {
        // Only success sends an event (OnGetHomeRecommendSuccess). Both failure paths just log.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.homeRecommendRoom(), param, new RetrofitManager.MyCallBack<ServiceResult<List<HomeRecommendInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "setPlayerAdminOrBlack exception: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<HomeRecommendInfo>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetHomeRecommendSuccess(response.getData()));
                } else {
                    L.warn(TAG, "onResponse: code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void deleteFootprint() {
        // This is a POST typed as a raw ServiceResult, so any data in the reply is ignored.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.removeFootprint(), param, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "setPlayerAdminOrBlack exception: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                // The success event carries no payload. Failures are only logged.
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnDeleteFootSuccess());
                } else {
                    L.warn(TAG, "onResponse: code: %d, msg: %s", response.getCode(), response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestRecommendBanner() {
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("type", "3");
        RetrofitManager.getInstance().doGetRequest(UriProvider.getActivityList(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RecommendBannerInfo>>>() {
            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnGetRecommendBannerFailed());
                L.error(TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<RecommendBannerInfo>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetRecommendBannerSuccess(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetRecommendBannerFailed());
                    L.error(TAG, "onError: %s", response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void queryTextHeadlinesPrice() {
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The server returns a single Integer, which success sends as OnGetSquareTopPrice.
        RetrofitManager.getInstance().doGetRequest(UriProvider.getTextHeadlinesPrice(), params, new RetrofitManager.MyCallBack<ServiceResult<Integer>>() {
            @Override
            public void onError(Exception e) {
                CoreUtils.send(new HomeEvent.OnGetRecommendBannerFailed());
                L.error(TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<Integer> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetSquareTopPrice(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetRecommendBannerFailed());
                    L.error(TAG, "onError: %s", response.getErrorMessage());
                }
            }
        });
    }

    private void startSquareTimer() {
        if (squareTimer == null) {
            // Runs for BELL_SQUARE_SEND_TEXT_LIMIT seconds and ticks every 1000 ms. For example, a
            // limit of 30 gives 30000 ms. The multiplication is done in int arithmetic.
            squareTimer = new CountDownTimer(Constants.BELL_SQUARE_SEND_TEXT_LIMIT * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 29600 ms left is sent as 29.
                    int leavingTimer = (int) (millisUntilFinished / 1000);
                    CoreUtils.send(new HomeEvent.OnSquareTimeChange(leavingTimer));
                }

                @Override
                public void onFinish() {
                    // A final 0 is sent at the end, so listeners always see the countdown reach
                    // zero.
                    CoreUtils.send(new HomeEvent.OnSquareTimeChange(0));

                }
            };
        }
        squareTimer.start();
    }

    @Override
    public void requestLianMaiHistory() {
        // Success sends the room list as OnGetMicRoomSuccess. Both failure paths send
        // OnGetMicRoomFailed.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getLianMaiHistory(), param, new RetrofitManager.MyCallBack<ServiceResult<List<HallRoomBean>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                CoreUtils.send(new HomeEvent.OnGetMicRoomFailed());
            }

            @Override
            public void onResponse(ServiceResult<List<HallRoomBean>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetMicRoomSuccess(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnGetMicRoomFailed());
                    L.error(TAG, "onResponse: " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestNewUsers() {
        // Success sends OnGetNewUserSuccess. Both failure paths send only OnRefreshFinish, with no
        // separate failure event.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getUsersMeetInfoHistory(), param, new RetrofitManager.MyCallBack<ServiceResult<List<NewUserData>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                CoreUtils.send(new HomeEvent.OnRefreshFinish());
            }

            @Override
            public void onResponse(ServiceResult<List<NewUserData>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetNewUserSuccess(response.getData()));
                } else {
                    CoreUtils.send(new HomeEvent.OnRefreshFinish());
                    L.error(TAG, "onResponse: " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void getFreshData() {
        // The list of MomentBean goes out as OnGetFreshDataSuccess. Failures are only logged.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getDynamicInfoHistory(), param, new RetrofitManager.MyCallBack<ServiceResult<List<MomentBean>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<MomentBean>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new HomeEvent.OnGetFreshDataSuccess(response.getData()));
                } else {
                    L.error(TAG, "onResponse: " + response.getErrorMessage());
                }
            }
        });
    }

    @Subscribe
    public void onHomeNewUserMsg(ConnectEvent.OnHomeNewUserMsg onHomeNewUserMsg) {
        // Only a HomeNewUserAttachment is handled. The attachment's second value chooses the
        // target bean: 1 gives HallRoomBean, 2 gives MomentBean and 3 gives NewUserData. Other
        // values and other attachment types send nothing.
        IMCustomAttachment attachment = onHomeNewUserMsg.getMessage().getAttachment();
        if (attachment instanceof HomeNewUserAttachment) {
            // The fastjson object is written back to a string and parsed again into the chosen
            // bean class with JsonParserUtil.
            JSONObject json = ((HomeNewUserAttachment) attachment).getJSONObject();
            // For example, a push with second 1 becomes OnHallRoomUpdate holding a HallRoomBean
            // built from the same JSON.
            if (attachment.getSecond() == 1) {
                HallRoomBean hallRoomBean = JsonParserUtil.fromJson(json.toJSONString(), HallRoomBean.class);
                CoreUtils.send(new HomeEvent.OnHallRoomUpdate(hallRoomBean));
            } else if (attachment.getSecond() == 2) {
                MomentBean momentBean = JsonParserUtil.fromJson(json.toJSONString(), MomentBean.class);
                CoreUtils.send(new HomeEvent.OnFreshDataUpdate(momentBean));
            } else if (attachment.getSecond() == 3) {
                NewUserData newUserData = JsonParserUtil.fromJson(json.toJSONString(), NewUserData.class);
                CoreUtils.send(new HomeEvent.OnNewUserDataUpdate(newUserData));
            }
        }
    }

    @Override
    public void addTalkInfo(HomeTalkInfo info) {
        // At 500 or more entries, subList(200, size - 1) covers indices 200 through size - 2, and
        // removeAll drops every element equal to one in that view. With 500 distinct entries that
        // leaves indices 0 to 199 plus the last, so 201 entries, and the new info makes 202.
        if (danmakuList.size() >= 500) {
            List<HomeTalkInfo> subList = danmakuList.subList(200, danmakuList.size() - 1);
            danmakuList.removeAll(subList);
        }
        // The new entry goes at the end, so the running loop reaches it after the entries already
        // ahead of it.
        danmakuList.add(info);
    }

    @Override
    public void sendSquareTalk(String msg, int fee) {
        // Sends the content together with the fee as price. The reply's list of FreshData is not
        // read.
        final Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("price", fee + "");
        param.put("content", msg);
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doPostRequest(UriProvider.seizeHeadlinesInfo(), param, new RetrofitManager.MyCallBack<ServiceResult<List<FreshData>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage("系统繁忙，请稍后再试"));
            }

            @Override
            public void onResponse(ServiceResult<List<FreshData>> response) {
                if (response.isSuccess()) {
                    // Only a successful response deducts fee from the local gold balance through
                    // IPayCore. No event is sent on success.
                    CoreManager.getCore(IPayCore.class).minusGold(fee);
                } else {
                    // A server-side failure shows the server's message, while a transport failure
                    // shows a fixed busy message.
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.error(TAG, "onResponse: " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void queryRoomTypes() {
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        // Uses the room endpoints, which take headers from buildRoomHeaders. The body holds only
        // the default params.
        RetrofitManager.getInstance().doPostRequest(RoomUriProvider.getRoomTypeUrl(), buildRoomHeaders(), params,
                new RetrofitManager.MyCallBack<ServiceResult<List<RoomType>>>() {

            @Override
            public void onError(Exception exception) {
                L.error(TAG, "doExecution onError: ", exception);
            }

            @Override
            public void onResponse(ServiceResult<List<RoomType>> response) {
                L.info(TAG, "onResponse: " + response);
                if (response.isSuccess()) {
                    L.info(TAG, "onResponse: " + response.getData());
                    CoreUtils.send(new HomeEvent.QueryGetRoomTypeSuccess(response.getData()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.warn(TAG, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void saveRoomType(int type) {
        // Posts the given roomType and gets back a list of RoomTag, sent as
        // QueryGetRoomTypeByTagSuccess. Nothing is kept locally.
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("roomType", type + "");
        RetrofitManager.getInstance().doPostRequest(RoomUriProvider.getRoomTypeByTagUrl(), buildRoomHeaders(), params,
                new RetrofitManager.MyCallBack<ServiceResult<List<RoomTag>>>() {

            @Override
            public void onError(Exception exception) {
                L.error(TAG, "doExecution onError: ", exception);
            }

            @Override
            public void onResponse(ServiceResult<List<RoomTag>> response) {
                L.info(TAG, "onResponse: " + response);
                if (response.isSuccess()) {
                    L.info(TAG, "onResponse: " + response.getData());
                    CoreUtils.send(new HomeEvent.QueryGetRoomTypeByTagSuccess(response.getData()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.warn(TAG, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void openRoom(String title, int type, int tagId, String password) {
        // Title, type, tagId and password are posted exactly as passed in.
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("title", title);
        params.put("type", type + "");
        params.put("tagId",tagId + "");
        params.put("password", password);
        RetrofitManager.getInstance().doPostRequest(RoomUriProvider.getOpenRoomUrl(), buildRoomHeaders(), params,
                new RetrofitManager.MyCallBack<ServiceResult<OpenRoom>>() {
            @Override
            public void onError(Exception exception) {
                L.error(TAG, "doExecution onError: ", exception);
            }

            @Override
            public void onResponse(ServiceResult<OpenRoom> response) {
                L.info(TAG, "onResponse: " + response);
                if (response.isSuccess()) {
                    L.info(TAG, "onResponse: " + response.getData());
                    CoreUtils.send(new HomeEvent.OpenRoomSuccess(response.getData()));
                    trackEstablishRoom(true, null, true);
                } else if (response.getCode() != 20013) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    trackEstablishRoom(false, response.getErrorMessage(), false);
                    L.warn(TAG, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
                }
                // Runs for every response, success included. For 20013 it sends OnNeedAuth and
                // records one failure; for any other code it only logs, so each failed open is
                // recorded exactly once.
                showErrorTip(response.getCode(), response.getErrorMessage());
            }
        });
    }

    @Override
    public void queryTeenager() {
        // The reply is parsed as a TeenagerBean directly rather than wrapped in a ServiceResult.
        final Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().doGetRequest(UriProvider.getTeenagerModelInfo(), params, new RetrofitManager.MyCallBack<TeenagerBean>() {
            @Override
            public void onError(Exception e) {
                BellToast.show("青少年模式设置失败!");
            }

            @Override
            public void onResponse(TeenagerBean response) {
                // A code other than 200 goes through the callback's own onError, so it shows the
                // same toast as a transport failure. The return keeps getData from being read.
                if (response.getCode() != 200) {
                    onError(new Exception());
                    return;
                }
                // The result is true only when the returned data has a non-null nick. It is sent
                // as an event and not stored in pendingFlag.
                if (response.getData().getNick() != null) {
                    CoreUtils.send(new HomeEvent.GetTeenagerTypeSuccess(true));
                } else {
                    CoreUtils.send(new HomeEvent.GetTeenagerTypeSuccess(false));
                }
            }
        });
    }

    @Override
    public void setTeenager(boolean flag) {
        // Only setTeenager changes this value. queryTeenager never writes it.
        pendingFlag = flag;
    }

    @Override
    public boolean isTeenager() {
        return pendingFlag;
    }


    @Override
    public void setMedalWear(boolean flag) {
        secondFlag = flag;
    }

    @Override
    public boolean isMedalWear() {
        return secondFlag;
    }

    private void showErrorTip(int errorCode, String errorMsg) {
        L.warn(TAG, "showErrorTip: errorCode: %d, errorMsg: %s", errorCode, errorMsg);
        // 20013 is the one code handled here. It sends OnNeedAuth with the server message and
        // records a failed open with authentication=false.
        if (errorCode == 20013) {
            CoreUtils.send(new RoomEvent.OnNeedAuth(errorMsg));
            trackEstablishRoom(false, errorMsg, false);
        }
    }

    private void trackEstablishRoom(boolean isSuccess, String failReason, boolean authentication) {
        // Booleans are sent as the strings "true" or "false". For example, a success gives
        // is_success=true and authentication=true.
        Map<String, String> properties = new HashMap<>();
        properties.put("is_success", isSuccess + "");
        properties.put("authentication", authentication + "");
        // The fail_reason key is left out when no reason is given, as on success.
        if (failReason != null) {
            properties.put("fail_reason", failReason);
        }
        CoreManager.getCore(IAppService.class).sensorsDataTrack("establishroom", properties);
    }

    private Map<String, String> buildRoomHeaders() {
        // Headers are built fresh for each call, so the account's current token is used.
        Map<String, String> headers = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        UserAccount userAccount = CoreManager.getCore(IUserService.class).getProfile().getAccount();
        // Authorization is the token head, one space, then the token. For example, head x and
        // token y give "x y".
        headers.put("Authorization", userAccount.getTokenHead() + " " + userAccount.getToken());
        return headers;
    }
}
