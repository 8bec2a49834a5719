/*
 * Core-level service that hands out four prize controllers: call, wish, lottery and travel.
 */
package com.jaldavia.service.api.prize;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IPrizeService extends IBaseCore {

    ICallCtrl getCallCtrl();

    IWishCtrl getWishCtrl();

    ILotteryCtrl getLotteryCtrl();

    ITravelCtrl getTravelCtrl();
}
