/*
 * Shop and backpack operations keyed by int ids, types and page numbers; every method returns
 * void, so results reach callers some other way. Parameter order differs between methods:
 * getCarBackpack takes giftId before giftType, getHeadwearBackpack the reverse.
 */
package com.jaldavia.service.api.gift;

public interface IShopManager {
    void getHeadwearExpireList(int nextPage, int type);
    void getGiftBackpack();

    void getAttentionList(long toUid, int giftType, int giftId);
    void getShopData(boolean join, int nextPage, int type, int giftNum);

    void sendGift(int giftId, String symbol, String orderId);
    void getHeadwearBackpack(int giftType, int giftId);

    void getCarExpireList(int giftId, int giftType);
    void getCarBackpack(int giftId, int giftType);

    void changeDressUpState(int bagId, int count);

    void purseDressUp(int buyType, int itemId, int giftType, int giftId);
}
