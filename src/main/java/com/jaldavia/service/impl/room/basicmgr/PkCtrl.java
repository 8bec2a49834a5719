/*
 * Tracks a PK contest in the current room. Server requests save, cancel, list and load contests,
 * while pushed PK messages update the session's PkInfo. A running contest is picked up in two
 * ways: loadPkResult, run on each IM dispatch, restores it from the server, and onPkMsg reacts to
 * pushed start messages. Both paths set isPk, store the attachment, send OnPkValueUpdate, seed
 * remainingSeconds from the timing and start a one-second countdown that sends OnPkTimeUpdate each
 * tick. Every request adds an Authorization header from buildHeaders and reads the room id from
 * the session, so setSession must be called first.
 */
package com.jaldavia.service.impl.room.basicmgr;

import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.manager.IPkCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.ServiceConstant;
import com.galrano.JniUtils;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.im.custom.bean.PkCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PkWinAttachment;
import com.pelridor.xchat_core.pk.bean.PkBean;
import com.pelridor.xchat_core.pk.bean.PkVoteInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PkCtrl extends BaseCtrl implements IPkCtrl {
    /**
     * Created lazily on the main thread and set back to null when stopped, so each contest after a
     * stop gets a new timer.
     */
    private EasyTimer timer;
    /**
     * Seconds left in the current contest. It is seeded by loadPkResult or a start message and
     * decremented once per timer tick.
     */
    private int remainingSeconds;

    public PkCtrl() {
    }

    @Override
    public void dispatchIM(RoomIMInfo imInfo) {
        super.dispatchIM(imInfo);
        // Runs after forwarding, so each IM message dispatched here also triggers one PK-result
        // request.
        this.loadPkResult();
    }

    @Override
    public void setHandler(WorkerHandler handler) {
        super.setHandler(handler);
        // Logs only whether JniUtils.getAkIv returns a value, never the value itself.
        L.info(PkCtrl.class.getSimpleName(),"PkCtrl akiv loaded = "+ (JniUtils.getAkIv(ServiceConstant.getContext()) != null));
    }

    @Override
    public void executePk(PkVoteInfo pkVoteInfo) {
        Map<String, String> param = CommonParamUtil.getDefaultParams();

        param.put("roomId", "" + this.session.getRoomInfo().getRoomId());
        param.put("initiateUid", "" + pkVoteInfo.getInitiateUid());
        param.put("pkType", "" + pkVoteInfo.getPkType());
        param.put("receiveUid", "" + pkVoteInfo.getReceiveUid());
        param.put("timing", "" + pkVoteInfo.getTiming());
        // Success sends only OnPkSaveSuccess and does not touch the session's PK state. Both
        // failure paths turn the message into a common message event.
        RetrofitManager.getInstance().requestWithHeaders(UriProvider.savePk(), this.buildHeaders(), param, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                this.handleResponse(response);
            }

            @Override
            public void onError(Exception error) {
                L.info(PkCtrl.class.getSimpleName(), "onError: %s", error.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage(error.getMessage()));
            }

            public void handleResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnPkSaveSuccess());
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }

            }
        });
    }

    /**
     * Creates and starts the timer on the main thread. If a timer is already running it is left
     * alone, so a second start only changes remainingSeconds. For example, a new timing of 60
     * arriving with 10 seconds left makes the running timer continue from 60.
     */
    private void startTimer() {
        L.info(PkCtrl.class.getSimpleName(), "startTimerTask");
        CoreUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (PkCtrl.this.timer == null) {
                    PkCtrl.this.timer = new EasyTimer();
                }

                if (!PkCtrl.this.timer.isRunning()) {
                    PkCtrl.this.timer.setInterval(1000);
                    PkCtrl.this.timer.setTask(new Runnable() {
                        @Override
                        public void run() {
                            // With a timing of 3, the first three ticks send 2, 1 and 0. The
                            // fourth tick sees 0 and stops the timer, which sends 0 again.
                            if (PkCtrl.this.remainingSeconds > 0) {
                                CoreUtils.send(new RoomEvent.OnPkTimeUpdate(--PkCtrl.this.remainingSeconds));
                            } else {
                                PkCtrl.this.stopTimer();
                            }

                        }
                    });
                    PkCtrl.this.timer.start();
                }
            }
        });
    }

    /**
     * Sends 0 even when no timer exists, so any end message clears the displayed countdown.
     */
    private void stopTimer() {
        CoreUtils.send(new RoomEvent.OnPkTimeUpdate(0));
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
    }

    @Override
    public void finishPk() {
        Map<String, String> param = CommonParamUtil.getDefaultParams();

        param.put("roomId", "" + this.session.getRoomInfo().getRoomId());
        // Only failures reach listeners, and success is just logged. The session's PK state is not
        // changed here; onPkMsg clears it when an end message arrives.
        RetrofitManager.getInstance().requestWithHeaders(UriProvider.cancelPk(), this.buildHeaders(), param, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                this.handleResponse(response);
            }

            @Override
            public void onError(Exception error) {
                L.info(PkCtrl.class.getSimpleName(), "onError: %s", error.getMessage());
                CoreUtils.send(new BellsCommonEvent.CommonMessage(error.getMessage()));
            }

            public void handleResponse(ServiceResult response) {
                L.info(PkCtrl.class.getSimpleName(), "onResponse: %s", response.toString());
                if (!response.isSuccess()) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }

            }
        });
    }

    @Override
    public void queryPkHistory(int pageNum) {
        Map<String, String> param = CommonParamUtil.getDefaultParams();
        param.put("roomId", "" + this.session.getRoomInfo().getRoomId());
        param.put("pageNum", "" + pageNum);
        param.put("pageSize", 100 + "");
        // The page number is passed through unchanged, with a fixed page size of 100.
        RetrofitManager.getInstance().requestWithHeaders(UriProvider.getPkHistoryList(), this.buildHeaders(), param, new RetrofitManager.MyCallBack<ServiceResult<List<PkVoteInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<PkVoteInfo>> response) {
                this.handleResponse(response);
            }

            @Override
            public void onError(Exception error) {
                L.info(PkCtrl.class.getSimpleName(), "onError: %s", error.getMessage());
                // The network-error and server-failure paths both send OnGetPkHisFailed, carrying
                // the exception message or the server message respectively.
                CoreUtils.send(new RoomEvent.OnGetPkHisFailed(error.getMessage()));
            }

            public void handleResponse(ServiceResult<List<PkVoteInfo>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnGetPkHisSuccess(response.getData()));
                } else {
                    L.info(PkCtrl.class.getSimpleName(), "onResponse: %s", response.getMessage());
                    CoreUtils.send(new RoomEvent.OnGetPkHisFailed(response.getMessage()));
                }

            }
        });
    }

    public void loadPkResult() {
        Map<String, String> param = CommonParamUtil.getDefaultParams();

        param.put("roomId", "" + this.session.getRoomInfo().getRoomId());
        RetrofitManager.getInstance().requestWithHeaders(UriProvider.getPkResult(), this.buildHeaders(), param, new RetrofitManager.MyCallBack<ServiceResult<PkBean>>() {
            @Override
            public void onResponse(ServiceResult<PkBean> response) {
                this.handleResponse(response);
            }

            @Override
            public void onError(Exception error) {
                L.info(PkCtrl.class.getSimpleName(), "onError: %s", error.getMessage());
            }

            public void handleResponse(ServiceResult<PkBean> response) {
                if (response.isSuccess()) {
                    // An initiateUid of zero or less means no running contest, so nothing is
                    // changed. Errors are only logged.
                    if (response.getData() != null && response.getData().getInitiateUid() > 0L) {
                        PkBean pkBean = response.getData();
                        PkCtrl.this.session.getPk().setIsPk(true);
                        PkCustomAttachment pkAttachment = new PkCustomAttachment(19, 1);
                        pkAttachment.setPkBean(pkBean);
                        PkCtrl.this.session.getPk().setPkAttachment(pkAttachment);
                        CoreUtils.send(new RoomEvent.OnPkValueUpdate(pkAttachment));
                        // Seeds the countdown from the server's timing. If a timer is already
                        // running, it continues from this new value instead of restarting.
                        PkCtrl.this.remainingSeconds = pkBean.getTiming();
                        PkCtrl.this.startTimer();
                    }
                }

            }
        });
    }

    @Subscribe
    public void onPkMsg(ConnectEvent.OnPkMsg event) {
        L.info(PkCtrl.class.getSimpleName(), "onPkMsg");
        // 1: PK started, 2/3: PK ended (2 carries the winner), 4: PK value update
        switch (event.getMessage().getAttachment().getSecond()) {
            case 1:
                this.session.getPk().setIsPk(true);
                // Start messages are cast to PkCustomAttachment, so a start message carrying any
                // other attachment type throws a ClassCastException here.
                PkCustomAttachment attachment = (PkCustomAttachment) event.getMessage().getAttachment();
                this.session.getPk().setPkAttachment(attachment);
                CoreUtils.send(new RoomEvent.OnPkValueUpdate(event.getMessage().getAttachment()));
                this.remainingSeconds = attachment.getPkBean().getTiming();
                this.startTimer();
                return;
            case 2:
            case 3:
                // Both end codes clear the attachment and the flag before the winner check, so
                // OnPkWin listeners already see the session out of PK.
                this.session.getPk().setPkAttachment(null);
                this.session.getPk().setIsPk(false);
                if (event.getMessage().getAttachment().getSecond() == 2) {
                    PkWinAttachment pkWinAttachment = (PkWinAttachment) event.getMessage().getAttachment();
                    if (pkWinAttachment.getPkWin() != null) {
                        CoreUtils.send(new RoomEvent.OnPkWin(pkWinAttachment.getPkWin()));
                    }
                }

                // Stops the countdown and sends time 0, whichever end code arrived.
                this.stopTimer();
                return;
            case 4:
                // A value update replaces the stored attachment but neither sets isPk nor restarts
                // the timer. Any other code falls through to default and is ignored.
                this.session.getPk().setPkAttachment((PkCustomAttachment) event.getMessage().getAttachment());
                CoreUtils.send(new RoomEvent.OnPkValueUpdate(event.getMessage().getAttachment()));
            default:
        }
    }

    /**
     * Built fresh for each request from the current account. The value is the token head, a space,
     * then the token, so a head "Bearer" with token "abc" gives "Bearer abc".
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> result = CommonParamUtil.getDefaultHeaders(ServiceConstant.getContext());
        IUserService userContent = CoreManager.getCore(IUserService.class);
        UserAccount ticketAccount = userContent.getProfile().getAccount();
        result.put("Authorization", ticketAccount.getTokenHead() + " " + ticketAccount.getToken());
        return result;
    }
}
