package com.jaldavia.service.impl.prize.lottery;

import com.jaldavia.service.api.prize.ILotteryCtrl;

/**
 * Callback classes LotteryCtrl$1 to $6 turn lottery responses into PrizeEvent posts.
 */
public class LotteryCtrl implements ILotteryCtrl {
}
