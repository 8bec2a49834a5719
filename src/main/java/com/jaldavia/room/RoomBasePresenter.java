/*
 * Base presenter for room screens that turns the room session's entry state into one of four hooks
 * for subclasses: join success, join failure, password needed, or room creation needed. The state
 * is checked once in onCreate and again whenever an enter-success event arrives, so a presenter
 * created after the room was entered still gets joinRoomSuccess. Failure events go straight to
 * onJoinRoomFailed with the event's code and message. The remaining methods are helpers that read
 * room, chair, admin, master and PK data from the room session and basic manager, fetched once in
 * the constructor, and compare uids with the signed-in user.
 */
package com.jaldavia.room;

import android.text.TextUtils;

import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.ChairsInfo;
import com.jaldavia.service.api.room.info.MasterInfo;
import com.jaldavia.service.api.room.info.PkInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBasePresenter<UIInterface> extends BasePresenter<UIInterface> {
    protected String TAG;
    protected IRoomBasicMgr mRoomBasicMgr;
    protected IRoomSession mRoomSession;

    public RoomBasePresenter() {
        // TAG holds the runtime class name, so log lines name the concrete subclass rather than
        // this base class.
        TAG = this.getClass().getName();
        mRoomBasicMgr = CoreManager.getCore(IRoomService.class).getRoomBasicMgr();
        mRoomSession = CoreManager.getCore(IRoomService.class).getRoomSession();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkRoomState();
    }

    /**
     * The branches are tried in order and only the first match runs. Being entered wins over any
     * stored error, and an error counts only with both a positive code and a non-empty message.
     * For example, code 0 with a message falls through to the password and create checks, and if
     * nothing matches no hook is called.
     */
    private void checkRoomState() {
        L.debug(TAG, "doJoinRoomSuccess");
        if (mRoomSession.getEnterInfo().isEnterRoom()) {
            joinRoomSuccess();
        } else if (mRoomSession.getEnterInfo().getErrorCode() > 0
                && !TextUtils.isEmpty(mRoomSession.getEnterInfo().getErrorMessage())) {
            onJoinRoomFailed(mRoomSession.getEnterInfo().getErrorCode(),
                    mRoomSession.getEnterInfo().getErrorMessage());
        } else if (mRoomSession.getEnterInfo().isNeedPwd()) {
            onNeedPassword();
        } else if (mRoomSession.getEnterInfo().isNeedCreate()) {
            onNeedCreateRoom();
        }
    }


    //***************************处理房间进入成功和失败的情况***********************************

    /**
     * 房间加入成功;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinSuccess(RoomEvent.OnEnterRoomSuccess event) {
        L.debug(TAG, "joinRoomSuccess");
        // Re-reads the session rather than acting on the event alone, so the same priority order
        // as in onCreate decides which hook runs.
        checkRoomState();
    }

    /**
     * 房间加入失败;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinFail(RoomEvent.OnEnterRoomFailed event) {
        L.debug(TAG, "onRoomJoinFail");
        // A null event is ignored and no hook runs.
        if (event == null)
            return;
        onJoinRoomFailed(event.getErrorCode(), event.getErrorMessage());
    }

    /**
     * 房间加入成功;
     */
    protected void joinRoomSuccess() {

    }

    /* *房间加入失败;*/
    protected void onJoinRoomFailed(int code, String errorMessage) {
        L.info(TAG, "joinRoomFail code: %d, message: %s", code, errorMessage);
    }


    /**
     * 需要输入密码加入的房间;
     */
    protected void onNeedPassword() {

    }

    /* *需要创建新房间; */
    protected void onNeedCreateRoom() {

    }
    //***************************处理房间进入成功和失败的情况***********************************


    //*****************************常用工具方法************************************************

    public List<ChairPlayer> getChairsList() {
        return mRoomSession.getChairsInfo().getChairBeans();
    }

    public List<ChairPlayer> getChairsListOnly() { return mRoomSession.getChairsInfo().getChairBeansOnly(); }

    public RoomInfo getRoomInfo() {
        return mRoomSession.getRoomInfo();
    }

    public ChairsInfo getChairInfo(){
        return mRoomSession.getChairsInfo();
    }

    public boolean isRoomOwner() {
        // The signed-in user counts as owner only when the room's owner uid equals the current
        // uid.
        return getRoomUid() == getUid();
    }

    public boolean isAdmin(long uid) {
        return mRoomSession.getSetting().isAdmin(String.valueOf(uid));
    }

    public boolean isAdmin(String account) {
        return mRoomSession.getSetting().isAdmin(account);
    }

    public boolean isSelfAdmin() {
        return mRoomSession.getSetting().isSelfAdmin();
    }

    public boolean isRoomOwner(long uid) {
        return getRoomUid() == uid;
    }

    public boolean isRoomOwner(String account) {
        // Compares decimal string forms, so a room uid of 1001 matches "1001" but not "01001" or "
        // 1001".
        return String.valueOf(getRoomUid()).equals(account);
    }

    public long getUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    public String getUidStr() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    public long getRoomUid() {
        return getRoomInfo().getUid();
    }

    public long getRoomId() {
        return getRoomInfo().getRoomId();
    }

    public boolean isMe(String account) {
        // Objects.equals makes a null account compare as false instead of throwing.
        return Objects.equals(account, String.valueOf(getUid()));
    }

    public boolean isMe(long uid) {
        return uid == getUid();
    }

    public boolean isSelfOnMic() {
        // The owner counts as on mic even without a chair seat. Other users count only if the
        // chair controller reports them seated.
        return isRoomOwner() || isOnMic(getUid());
    }

    public int findPlayerPositionByChair(long uid) {
       return mRoomBasicMgr.getChairCtrl().findPositionByUid(uid);
    }

    public ChairPlayer findChairPosition(int position) {
        return mRoomBasicMgr.getChairCtrl().getChairPlayer(position);
    }

    public ChairPlayer findChairPlayer(long uid) {
        return mRoomBasicMgr.getChairCtrl().findChairByUid(uid);
    }

    public boolean isOnMic(long uid) {
        return mRoomBasicMgr.getChairCtrl().isOnChair(uid);
    }

    public boolean isOnMic(String account) {
        return isOnMic(JavaUtil.parseLong(account));
    }

    public MasterInfo getMasterInfo() {
        return mRoomSession.getMaster();
    }

    public boolean isCountdown(int time) {
        return mRoomSession.getChairsInfo().isStartTime(time);
    }

    public PkInfo getPkInfo() {
        return mRoomSession.getPk();
    }
}
