package com.jaldavia.service.api.prize.bean.lottery;

import java.io.Serializable;

/**
 * A line of the lottery records.
 */
public class LotteryRecord implements Serializable {
}
