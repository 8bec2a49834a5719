/*
 * Drives the room top bar from the room session and from EventBus events delivered on the main
 * thread. Once the user is in the room, checkRoomState shows room info, the first chair's player
 * and the follow state. Each event handler re-reads the session, or forwards event data to the
 * view. Most handlers return early when no view is attached. Follow actions go through the praise
 * core, and follow results come back as PraiseEvent events.
 */
package com.jaldavia.room.top;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.friend.FriendEvent;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.room.face.RoomFaceEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTopPresenter extends RoomBasePresenter<IRoomTopView> {

    @Override
    protected void joinRoomSuccess() {
        // Also runs on a successful join, so a presenter created before entering still fills the
        // view.
        checkRoomState();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkRoomState();
    }

    private void checkRoomState() {
        // Skips the refresh when there is no session or the user has not entered; joinRoomSuccess
        // retries later.
        if(mRoomSession == null || !mRoomSession.getEnterInfo().isEnterRoom()) {
            return;
        }

        if (getView() == null) {
            return;
        }
        getView().showRoomInfo(getRoomInfo());
        refreshChairPlayer();
        refreshOwnerAttention();
    }

    private void refreshOwnerAttention() {
        // Owners only get the owner flag set on the view. Other users trigger a praise-core lookup
        // of whether they follow the room owner. The lookup's result is not used here.
        boolean isRoomOwner = isRoomOwner();
        L.debug(TAG, "roomOwner: %b", isRoomOwner);
        if (!isRoomOwner) {
            if (getRoomInfo() != null) {
                CoreManager.getCore(IPraiseCore.class).isPraised(getUid(), getRoomUid());
            }
        } else {
            if(getView() == null) {
                return;
            }
            getView().setOwnerAttention(isRoomOwner);
        }
    }

    public void doAttention() {
        CoreManager.getCore(IPraiseCore.class).praise(getRoomUid());
    }

    public void cancelAttention() {
        CoreManager.getCore(IPraiseCore.class).cancelPraise(getRoomUid(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairStateChange(RoomEvent.OnChairStateChange onChairStateChange) {
        L.debug(TAG, "onChairStateChange");
        if (getView() == null) {
            return;
        }
        // The event's state is passed to isRoomOwner, and the chair is refreshed only when that
        // returns true.
        if (isRoomOwner(onChairStateChange.getState())) {
            refreshChairPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChairView(RoomEvent.OnUpdateChairView onUpdateChairView) {
        L.debug(TAG, "onUpdateChairView");
        refreshChairPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate onRoomInfoUpdate) {
        L.debug(TAG, "onRoomInfoUpdate");
        if (getView() == null) {
            return;
        }
        // The room info is then shown again from the session.
        getRoomInfo().setRoomTag(getRoomInfo().getRoomTag());
        getView().showRoomInfo(getRoomInfo());
    }

    private void refreshChairPlayer() {
        if (getView() == null) {
            return;
        }
        // Only the first chair bean is shown, cast to ChairPlayer. An empty list leaves the view
        // unchanged.
        if (mRoomSession.getChairsInfo().getChairBeans().size() > 0) {
            getView().showChairPlayer((ChairPlayer) mRoomSession.getChairsInfo().getChairBeans().get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSpeak(LiveEvent.OnSpeakerVolume onSpeakerVolume) {
        if (getView() == null) {
            return;
        }
        // Only the speaker whose player id isRoomOwner accepts changes the speaking indicator.
        if (isRoomOwner(onSpeakerVolume.getPlayerId())) {
            getView().showSpeaking(onSpeakerVolume.hasSound());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(RoomEvent.OnReceiveFace onReceiveFace) {
        L.debug(TAG, "function:sendFace RoomLoverChairPresenter onReceiveFace faceReceiveInfos: %s", onReceiveFace.getFaces());
        if (getView() == null) {
            return;
        }
        getView().showFaces(onReceiveFace.getFaces());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess onAttentionSuccess) {
        if (getView() == null) {
            return;
        }
        L.debug(TAG, "onAttentionSuccess uid: %d", onAttentionSuccess.getUid());
        // The view is updated only for follow results about the uid isRoomOwner accepts.
        if (isRoomOwner(onAttentionSuccess.getUid())) {
            getView().updateAttention(onAttentionSuccess.getUid(), onAttentionSuccess.isAttention());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionCancel(PraiseEvent.OnAttentionCancel onAttentionCancel) {
        if (getView() == null) {
            return;
        }
        // Unlike the success handler, cancellation is forwarded for any uid.
        getView().showAttentionCancelled(onAttentionCancel.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoom(RoomEvent.OnExitRoom onExitRoom) {
        String account = onExitRoom.getExitReason();
        L.debug(TAG, "onExitRoom account: %s", account);
        // The exit reason string is what is passed to isRoomOwner here.
        if (isRoomOwner(account)) {
            refreshChairPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(RoomEvent.OnNetworkChange onNetworkChange) {
        refreshChairPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOwnerLeave(RoomEvent.OnOwnerLeave onOwnerLeave) {
        refreshChairPlayer();
        if (getView() != null) {
            // Clears the speaking indicator, since no owner volume event will do so after the
            // owner leaves.
            getView().showSpeaking(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckBlackSuccess(FriendEvent.OnCheckBlackSuccess onCheckBlackSuccess) {
        if (getView() == null) {
            return;
        }
        // Events without an account are ignored.
        if (onCheckBlackSuccess.getAccount() != null) {
            getView().updateBlackState(onCheckBlackSuccess.getAccount(), onCheckBlackSuccess.getBlackBean().isInBlacklist());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(FriendEvent.OnDoBlackSuccess onDoBlackSuccess) {
        if (getView() == null) {
            return;
        }
        if (onDoBlackSuccess.getAccount() != null) {
            getView().updateBlackState(onDoBlackSuccess.getAccount(), onDoBlackSuccess.isAdd());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(RoomFaceEvent.OnReceiveFace event) {
        L.debug(TAG, "function:sendFace RoomLoverChairPresenter onReceiveFace faceReceiveInfos: %s", event.getReceiveInfos());
        if (getView() == null) {
            return;
        }
        getView().showFaces(event.getReceiveInfos());
    }
}
