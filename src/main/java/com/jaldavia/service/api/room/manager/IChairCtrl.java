/*
 * Declares the operations on the room's seats. Seats are read either by int index or by user uid,
 * and they or their microphones are changed the same ways. Every method is abstract, so the
 * results and what an unknown index or uid does are up to the implementing class.
 */
package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.info.ChairPlayer;

public interface IChairCtrl {

    ChairPlayer getChairPlayer(int index);

    void setMicEnabled(int index, boolean close);


    //关闭或打开麦克风
    void setCountdown(int index, boolean mute, int param);

    void kickOut(long uid);

    /**
     * 设置用户到麦位
     */
    void upMic(long uid, int index);

    /**
     * 移动用户麦位
     */
    void takeDownMic(long uid, long toUid, int index);

    /**
     * 关闭或打开座位
     */
    void setSpeakOnOff(boolean closeMode);

    /**
     * 关闭或打开麦位
     */
    void lockChair(boolean openMode, int number);

    /**
     * 设置麦位用户的禁麦状态
     */
    void invitePlayer(long uid, int state);

    /**
     * 关闭或打开所有麦位麦克风
     */
    void muteVoice(boolean mute);

    /**
     * Three lookups take a uid and differ only in their result type: isOnChair yields a boolean,
     * findPositionByUid an int, and findChairByUid a ChairPlayer.
     */
    boolean isOnChair(long uid);

    int findPositionByUid(long uid);

    /**
     * 设置麦位用户的麦克风状态
     */
    void downMic(long id, int state);

    ChairPlayer findChairByUid(long uid);
}
