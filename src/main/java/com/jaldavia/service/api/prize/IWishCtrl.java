/*
 * Wish control contract with a single void request for headdress items, chosen by an int type.
 */
package com.jaldavia.service.api.prize;

/**
 * Describe:许愿
 */
public interface IWishCtrl {

    void requestHeaddressItem(int type);
}
