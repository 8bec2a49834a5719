/*
 * Drives the room's bottom bar. EventBus subscribers on the main thread refresh it on join, chair
 * and room-info changes, update the unread badge, and show message tips, gift tickets and
 * countdowns. Two public toggles flip the current user's mic and remote-voice mute through the
 * chair control, then push the resulting master-info state to the view.
 */
package com.jaldavia.room.bottom;

import com.jaldavia.mobile.CommonAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.gift.GiftEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.ImMessageEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBottomPresenter extends RoomBasePresenter<IRoomBottomView> {

    @Override
    protected void joinRoomSuccess() {
        // Base join handling runs before the refresh, so the view is redrawn only after it
        // finishes.
        super.joinRoomSuccess();
        if(getView() != null) {
            getView().refresh();
        }
    }

    /**
     * 切换远端声音静音
     */
    public void remoteMute() {
        L.info(TAG, "remoteMute: ");
        // Toggles by negating the current flag, then reads master info again for the view, so the
        // button shows the state the chair control left rather than the requested value.
        mRoomBasicMgr.getChairCtrl().muteVoice(!getMasterInfo().isMuteVoice());
        if(getView() != null) {
            getView().setRemoteMuteOpen(getMasterInfo().isMuteVoice());
        }
    }

    public void setMicState() {
        // Same toggle pattern as remoteMute; the ban-speak flag is passed to the view along with
        // the speak state.
        mRoomBasicMgr.getChairCtrl().setSpeakOnOff(!getMasterInfo().isSpeakOnOff());
        if(getView() != null) {
            getView().updateMicState(getMasterInfo().isSpeakOnOff(), getMasterInfo().isBanSpeak());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange event) {
        L.debug(TAG,"onChairChange");
        if(getView() == null) return;
        getView().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate event) {
        L.debug(TAG,"onChairChange");
        if(getView() == null) return;
        getView().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRedPoint(ImMessageEvent.OnImMsgCountChange event) {
        L.debug(TAG,"onChairChange");
        if(getView() == null) return;
        // The event's data is not used; the unread total is queried from the IM message core on
        // each change.
        int count = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        getView().showUnreadCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonMsg(ConnectEvent.OnCommonMsg event) {
        if(getView() == null) return;
        getView().showCommonMsgTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendDoubleGift(CommonAction.OnSendDoubleGift event) {
        if(getView() == null) return;
        getView().showGiftTicket(event.getTicket());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startTimeAnim(GiftEvent.onStartGiftTime event) {
        if(getView() == null) return;
        getView().showGiftCountdown(event.getTicket());
    }

}
