/*
 * Contract for call-reward actions; each method is void, so none returns a result to its caller.
 */
package com.jaldavia.service.api.prize;

/**
 * Describe:通话奖励Ctrl
 */
public interface ICallCtrl {

    void supportCall(int size);

    void queryRecord(int fps, int memory);

    void openBox(int userId, boolean mute);

    void prizeCallRank();

    void queryCallPolymeric();

    void queryWishCount();

    void exchangeEnergy();

    void prizeCallGift();

    void queryPrizeDevote();
}
