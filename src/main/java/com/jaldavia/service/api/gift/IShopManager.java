package com.jaldavia.service.api.gift;

public interface IShopManager {
    void refreshShop(int nextPage, int type);
    void openShop();

    void buyGiftForUser(long toUid, int giftType, int giftId);
    void buyGiftWithDiscount(boolean join, int nextPage, int type, int giftNum);

    void buyGiftWithOrder(int giftId, String symbol, String orderId);
    void buyGift(int giftType, int giftId);

    /**
     * equipItem takes (giftId, giftType) while buyGiftForUser and buyGift take type before id. All
     * are ints, so a swap compiles.
     */
    void equipItem(int giftId, int giftType);
    void unequipItem(int giftId, int giftType);

    void sellItem(int bagId, int count);

    void buyGiftWithCount(int buyType, int itemId, int giftType, int giftId);
}
