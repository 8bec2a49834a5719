/*
 * Lottery control contract that adds no methods and only inherits className from IBaseCtrl.
 */
package com.jaldavia.service.api.prize;

public interface ILotteryCtrl extends IBaseCtrl {

}
