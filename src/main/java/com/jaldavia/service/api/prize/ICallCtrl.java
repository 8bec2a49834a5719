package com.jaldavia.service.api.prize;

/**
 * Describe:通话奖励Ctrl
 */
public interface ICallCtrl {

    /**
     * Unlike ILotteryCtrl, this interface does not extend IBaseCtrl, so className is not inherited
     * here.
     */
    void selectLine(int size);

    void selectLineWithRate(int fps, int memory);

    void setMuted(int userId, boolean mute);

    void answer();

    void decline();

    void mute();

    void unmute();

    void hangUp();

    void endCall();
}
