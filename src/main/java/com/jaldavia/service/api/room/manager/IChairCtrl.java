package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.info.ChairPlayer;

/**
 * Seat control for a room. Some methods address a seat by index and others address a seated user
 * by uid. getChairPlayerByUid looks a seat up by uid instead.
 */
public interface IChairCtrl {

    ChairPlayer getChairPlayer(int index);

    void setChairClosed(int index, boolean close);


    //关闭或打开麦克风
    void setChairMute(int index, boolean mute, int param);

    void kickChairUser(long uid);

    /**
     * 设置用户到麦位
     */
    void setUserChair(long uid, int index);

    /**
     * 移动用户麦位
     */
    void moveChairUser(long uid, long toUid, int index);

    /**
     * 关闭或打开座位
     */
    void setChairsLocked(boolean closeMode);

    /**
     * 关闭或打开麦位
     */
    void setChairsOpen(boolean openMode, int number);

    /**
     * 设置麦位用户的禁麦状态
     */
    void setUserMicState(long uid, int state);

    /**
     * 关闭或打开所有麦位麦克风
     */
    void setAllMicMuted(boolean mute);

    boolean isOnChair(long uid);

    int getChairIndex(long uid);

    /**
     * 设置麦位用户的麦克风状态
     */
    void setChairSeatState(long id, int state);

    ChairPlayer getChairPlayerByUid(long uid);
}
