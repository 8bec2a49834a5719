package com.jaldavia.service.api.prize.bean.lottery;

import java.io.Serializable;

/**
 * The lottery tickets the user holds.
 */
public class LotteryTool implements Serializable {
}
