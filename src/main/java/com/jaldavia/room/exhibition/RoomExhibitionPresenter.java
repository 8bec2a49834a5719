/*
 * Keeps the room info strip in step with the room session and with EventBus events delivered on
 * the main thread. A full refresh plus the top tipper display runs once the room has been entered,
 * either at creation or when the base class reports a successful join. After that, each subscribed
 * event updates one part of the view. Every handler returns early when no view is attached, so
 * events arriving before attach or after detach are dropped, not queued. The online count is
 * written by three different events, and whichever arrives last wins.
 */
package com.jaldavia.room.exhibition;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.dalvenix.core.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomExhibitionPresenter extends RoomBasePresenter<IRoomExhibitionView> {
    @Override
    public void onCreate() {
        super.onCreate();
        // Only refreshes here if the room was already entered; otherwise the view stays unfilled
        // until joinRoomSuccess runs the same check.
        if (mRoomSession.getEnterInfo().isEnterRoom()) {
            checkRoomState();
        }
    }

    @Override
    protected void joinRoomSuccess() {
        checkRoomState();
    }

    private void checkRoomState() {
        // Shared by onCreate and joinRoomSuccess, so both paths paint the same state: the
        // refreshed fields plus the session's stored top tipper.
        if (getView() == null) return;
        getView().refreshAll();
        getView().showRichView(mRoomSession.getConsume());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange queueChange) {
        if (getView() == null) return;
        // Runs on every chair change, so the music entry appears or disappears as the current user
        // takes or leaves a seat.
        getView().showMusicEntry(isSelfOnMic());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRichSuccess(RoomEvent.OnGetRichSuccess richSuccess) {
        if (getView() == null) return;
        getView().showRichView(richSuccess.getConsumeInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkQuality(LiveEvent.OnNetworkQuality event) {
        if (getView() == null) return;
        // Only reports whose uid is 0 change the icon; reports for any other uid are ignored.
        if (event.getUid() == 0) {
            getView().showNetworkQuality(event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineNumberChange(RoomEvent.OnRoomOnlineNumberChange onlineNumberChange) {
        if (getView() == null) return;
        L.debug(TAG, "onRoomOnlineNumberChange count: %d", onlineNumberChange.getOnlineNumber());
        getView().showOnlineNumber(onlineNumberChange.getOnlineNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnGetUserListSuccess event) {
        if (getView() == null) return;
        L.debug(TAG, "onGetUserListSuccess count: %d", event.getMembers().size());
        // Uses the size of the member list as the online count, so this can overwrite a value set
        // by OnRoomOnlineNumberChange, and the reverse.
        getView().showOnlineNumber(event.getMembers().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerExitRoom(ConnectEvent.OnPlayerExitRoom onPlayerExitRoom) {
        L.debug(TAG, "onPlayerExitRoom count: %d", onPlayerExitRoom.getPosition());
        if (getView() == null) return;
        // The event's position value is passed as the count; the view ignores values of 0 or
        // below, so a position of 0 leaves the label unchanged.
        getView().showOnlineNumber(onPlayerExitRoom.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate event) {
        L.debug(TAG, "onRoomInfoUpdate");
        if (getView() == null) return;
        getView().refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAdminSuccess(RoomEvent.OnAddAdminSuccess event) {
        L.debug(TAG, "onAddAdminSuccess");
        if (getView() == null) return;
        // Admin changes trigger refreshAll, which recomputes only the music entry and the online
        // count from presenter state.
        getView().refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdminSuccess(RoomEvent.OnRemoveAdminSuccess event) {
        L.debug(TAG, "onRemoveAdminSuccess");
        if (getView() == null) return;
        getView().refreshAll();
    }


}
