package com.jaldavia.service.api.prize;

/**
 * Describe:旅行
 */
public interface ITravelCtrl extends IBaseCtrl {

}
