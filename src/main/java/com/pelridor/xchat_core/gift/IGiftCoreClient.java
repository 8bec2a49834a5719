package com.pelridor.xchat_core.gift;

/**
 * Receives gift notifications (CoreManager.notifyClients).
 */
public interface IGiftCoreClient {

    /** A gift arrived in a private chat. */
    default void onRecievePersonalGift(GiftReceiveInfo giftReceiveInfo) {
    }
}
