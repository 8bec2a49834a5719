/*
 * Service for the friendship feature: it shows request dialogs, posts agree, reject and record
 * requests, and feeds friendship messages into the room chat. Incoming events arrive through
 * onIntimateFriend. A request addressed to the current user opens an IntimateDialog, and other
 * friendship attachments are added to the local chat list with talk type 1012, the same value init
 * passes when it registers the view holder. Dialog taps return through IntimatePresenter to
 * agreeApply and rejectApply, which report outcomes as CommonMessage events. dialogs is shared by
 * showIntimateDialog calls and keeps one entry per applicant uid.
 */
package com.jaldavia.intimate;

import android.content.Context;
import android.util.LongSparseArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavia.core.service.AbsService;
import com.jaldavia.core.service.SC;
import com.jaldavia.intimate.api.IIntimateModuleSvr;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.intimate.IntimateAllAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateAllInfo;
import com.pelridor.xchat_core.im.intimate.IntimateAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateInfo;
import com.pelridor.xchat_core.im.intimate.IntimateRecord;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 挚友模块的服务
 */
@Route(path = "/intimate/service")
public class IntimateModuleSvr extends AbsService implements IIntimateModuleSvr {
    private static final String TAG = "IntimateModuleSvr";
    /**
     * Created lazily on the first showIntimateDialog call and keyed by the requester uid from
     * IntimateInfo.
     */
    private LongSparseArray<IntimateDialog> dialogs;

    @Override
    public void init(Context context) {
        // Registers this service with CoreUtils; onIntimateFriend is an EventBus @Subscribe
        // handler that runs on the main thread.
        CoreUtils.register(this);
        // The view holder factory is registered on the main thread after a 1000 ms delay instead
        // of during init itself.
        CoreUtils.runInMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                SC.get(IRoomModulesSvr.class).registerViewHolder(1012, new
                        IntimateFactory());
            }
        }, 1000);
    }

    /**
     * 显示挚友弹框
     */
    public void showIntimateDialog(Context context, IntimateInfo intimateInfo) {
        // When a dialog is already tracked for the same uid, it is dismissed and removed before
        // the new one is shown, so repeated requests from one user do not stack dialogs. The loop
        // stops at the first matching key.
        if (dialogs != null) {
            for (int i = 0; i < dialogs.size(); i++) {
                if (intimateInfo.getUid() == dialogs.keyAt(i)) {
                    if (dialogs.valueAt(i) != null) {
                        dialogs.valueAt(i).dismiss();
                        dialogs.remove(intimateInfo.getUid());
                    }
                    break;
                }
            }
        } else {
            dialogs = new LongSparseArray<>();
        }
        IntimateDialog dialog = new IntimateDialog(context, intimateInfo);
        dialog.show();
        WeakReference weakReference = new WeakReference<>(dialog);
        // The put replaces any entry still stored under this uid, e.g. one whose value was null
        // and so was not removed above.
        dialogs.put(intimateInfo.getUid(), (IntimateDialog) weakReference.get());
    }

    @Override
    public void agreeApply(long uid, boolean isIm) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // Agree and reject both send the current user as uid, the other party as applyUid, and the
        // session ticket, added to the default parameters.
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("applyUid", "" + uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().postRequest(UriProvider.intimateAgreeApply(), params, new RetrofitManager
                .MyCallBack() {
            @Override
            public void onResponse(Object json) {
                handleAgreeResult((ServiceResult<IntimateAllInfo>) json);
            }

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestWishInfo onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
            }

            public void handleAgreeResult(ServiceResult<IntimateAllInfo> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        L.info(TAG, "onResponse: " + result.getData());
                        // When the request did not come through IM, a success also builds an
                        // IntimateAllAttachment(42, 5) holding the server's info and sends it
                        // through the room talk controller to the current room id. Its second
                        // value 5 is the one IntimateFactory renders with a room phrase.
                        if (!isIm) {
                            IntimateAllAttachment attachment = new IntimateAllAttachment(42,
                                    5);
                            attachment.setInfo(result.getData());
                            RoomMessage msg = new RoomMessage();
                            msg.setRoom_id(String.valueOf(getRoomId()));
                            msg.setAttachment(attachment);
                            CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getTalkCtrl()
                                    .sendMessage(msg);
                        }
                        CoreUtils.send(new BellsCommonEvent.CommonMessage("已同意挚友申请，详情可查看主页挚友"));
                    } else {
                        // A failure reported by the server shows the server's own error text; a
                        // null result and a transport error both show a generic try-again-later
                        // message.
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                        L.warn(TAG, "requestWishInfo onResponse: getErrorMessage = " + result
                                .getErrorMessage());
                    }
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
                }
            }
        });
    }


    @Override
    public void rejectApply(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("applyUid", "" + uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RetrofitManager.getInstance().postRequest(UriProvider.intimateRejectApply(), params, new RetrofitManager
                .MyCallBack() {
            @Override
            public void onResponse(Object json) {
                handleRejectResult((ServiceResult) json);
            }

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestWishInfo onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
            }

            public void handleRejectResult(ServiceResult result) {
                if (result != null) {
                    if (result.isSuccess()) {// 拒绝成功
                        L.info(TAG, "onResponse: " + result.getData());
                        CoreUtils.send(new BellsCommonEvent.CommonMessage("已拒绝挚友申请"));
                    } else {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                        L.warn(TAG, "requestWishInfo onResponse: getErrorMessage = " + result
                                .getErrorMessage());
                    }
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
                }
            }
        });
    }

    @Override
    public void showApplyRecord(String userID) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Here applyUid is the userID string passed through unchanged, not built from a long as in
        // agree and reject.
        params.put("applyUid", userID);
        RetrofitManager.getInstance().postRequest(UriProvider.applyRecord(), params, new RetrofitManager
                .MyCallBack() {
            @Override
            public void onResponse(Object json) {
                handleRecordResult((ServiceResult<IntimateRecord>) json);
            }

            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestWishInfo onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
            }

            public void handleRecordResult(ServiceResult<IntimateRecord> result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // A successful response with no data shows nothing.
                        if (result.getData() != null) {
                            showFromRecord(result.getData());
                        }
                    } else {
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(result.getErrorMessage()));
                        L.warn(TAG, "requestWishInfo onResponse: getErrorMessage = " + result
                                .getErrorMessage());
                    }
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage("请稍后再试"));
                }
            }
        });
    }

    private void showFromRecord(IntimateRecord intimateRecord) {
        // A record without an applicant uid above zero opens no dialog. The dialog is built with
        // isIm true, so it offers reject, think and agree buttons and its reject posts to the
        // server. It uses the application context from the activity stack.
        if (intimateRecord.getApplyUid() > 0) {
            IntimateInfo intimateInfo = new IntimateInfo();
            intimateInfo.setUid(intimateRecord.getApplyUid());
            intimateInfo.setNick(intimateRecord.getApplyNick());
            intimateInfo.setIm(true);
            intimateInfo.setGiftName(intimateRecord.getGiftName());
            showIntimateDialog(BaseApp.activityStack.getAppContext(), intimateInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateFriend(ConnectEvent.OnIntimateFriend event) {
        IMCustomAttachment attachment = event.getMessage().getAttachment();
        // Second value 2 is treated as a request and opens a dialog only when its target is the
        // current user; values 3, 5 and 6 are added to the room chat, and these are the values
        // IntimateFactory renders.
        if (attachment.getSecond() == 2) {
            IntimateAttachment intimateFriendAttachment = (IntimateAttachment) attachment;
            IntimateInfo intimateInfo = intimateFriendAttachment.getInfo();
            if (intimateInfo != null && intimateInfo.getTargetUid() == CoreManager.getCore
                    (IAuthCore.class).getCurrentUid()) {
                showIntimateDialog(BaseApp.activityStack.getAppContext(), intimateInfo);
            }
        } else if (attachment.getSecond() == 3 || attachment.getSecond() == 5 || attachment
                .getSecond() == 6) {
            sendRoomMessage(event.getMessage());
        }
    }

    /**
     * 发送消息
     *
     * @param msg 消息
     */
    private void sendRoomMessage(RoomMessage msg) {
        // The current time in milliseconds serves as the local id, so two messages added in the
        // same millisecond share one id.
        msg.setLocalId(String.valueOf(System.currentTimeMillis()));
        msg.setTalkType(1012);
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getTalkCtrl().addMessage(msg);
    }

    /**
     * 获取房间id
     *
     * @return 房间id
     */
    private long getRoomId() {
        // Used only by agreeApply to address the announcement message.
        return CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getRoomId();
    }
}
