/*
 * Room module service registered under an ARouter path. It opens and leaves rooms, posts room
 * actions, and keeps a background service running while the user is in a room. Opening a room
 * builds a RoomTicket, asks the room manager to enter it, then launches RoomActivity on the main
 * thread. init registers the instance for events, so the join and leave handlers below start and
 * stop DaemonService only after init has run.
 */
package com.jaldavia.room;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavia.core.service.AbsService;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.room.talk.manager.TalkFactoryInit;
import com.jaldavia.room.talk.manager.TalkManager;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/room/service")
public class RoomModulesSvr extends AbsService implements IRoomModulesSvr {

    private List<ChairPlayer> chairPlayers;
    private String logTag = "RoomModulesSvr";
    /**
     * One throttle with one key serves every entry path, so openRoom, openRoomWithMode and direct
     * joinRoomByTicket calls all share the same 800 ms window.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    @Override
    public void init(Context context) {
        TalkFactoryInit.init();
        CoreUtils.register(this);
    }

    /**
     * 启动房间;
     */
    @Override
    public void openRoom(final Context context, final long roomUid) {
        RoomTicket roomTiket = new RoomTicket();
        roomTiket.setRoomUid(roomUid);
        joinRoomByTicket(context, roomTiket);
    }

    /**
     * 启动房间;
     */
    @Override
    public void openRoomWithMode(Context context, long roomUid, int mode) {
        RoomTicket roomTiket = new RoomTicket();
        roomTiket.setRoomUid(roomUid);
        roomTiket.setFlag(mode);
        joinRoomByTicket(context, roomTiket);
    }

    @Override
    public void joinRoomByTicket(final Context roomContext, final RoomTicket roomTicket) {
        if (clickLimiter.isRepeatClick(logTag, 800))
            return;

        if (null == roomTicket)
            return;
        L.info(logTag, "enterRoom roomId: %d, followId: %d", roomTicket.getRoomUid(), roomTicket.getFollowId());
        // When a room is already entered, the open room UI is told to close before the new enter
        // request starts.
        if (CoreManager.getCore(IRoomService.class).getRoomSession().getEnterInfo().isEnterRoom()) {
            CoreUtils.send(new RoomAction.OnCloseRoomUI());
        }
        // 请求房间;
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().enterRoom(roomTicket);
        // The activity is started right after enterRoom is requested, using the same ticket. Flag
        // 0 starts it normally; any other value is passed on to startRoomNewTask as the mode.
        CoreUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (roomTicket.getFlag() == 0) {
                    RoomActivity.startRoom(roomContext, roomTicket);
                } else {
                    RoomActivity.startRoomNewTask(roomContext, roomTicket, roomTicket.getFlag());
                }
            }
        });
    }

    /**
     * 离开房间。
     */
    @Override
    public void leaveRoom() {
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().leaveRoom();
        CoreUtils.send(new RoomAction.OnLeaveRoom());
    }


    /**
     * 查看用户信息
     */
    @Override
    public void showUserInfo(long uid) {
        CoreUtils.send(new RoomAction.OnShowUserInfo(uid));
    }

    /**
     * 注册该业务消息的UI实现;
     */
    @Override
    public void registerViewHolder(int type, AbsBaseViewHolder.ViewHolderFactory factory) {
        TalkManager.getInstance().registerFactory(type, factory);
    }

    /**
     * 生成默认麦席;
     */
    @Override
    public List<ChairPlayer> getChairPlayers() {
        // Built lazily once with defaultSeatCount empty seats and then cached. Every caller gets
        // the same list, so a change made by one caller is seen by all.
        if (null == chairPlayers) {
            chairPlayers = new ArrayList<>();
            for (int i = 0; i < RoomConstants.defaultSeatCount; i++) {
                chairPlayers.add(new ChairPlayer());
            }
        }
        return chairPlayers;
    }

    /**
     * 进房成功;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinSuccess(RoomEvent.OnEnterRoomSuccess event) {
        // The session is checked again, and the daemon starts only when the session reports the
        // room as entered.
        if (CoreManager.getCore(IRoomService.class).getRoomSession().getEnterInfo().isEnterRoom()) {
            DaemonService.start(BaseApp.application);
        }
    }

    /**
     * 离开房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLeave(RoomEvent.OnRoomLeave event) {
        DaemonService.stop(BaseApp.application);
    }
}
