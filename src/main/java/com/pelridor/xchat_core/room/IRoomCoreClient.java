package com.pelridor.xchat_core.room;

/**
 * Receives room-look notifications (CoreManager.notifyClients): a dress-up item to preview.
 */
public interface IRoomCoreClient {

    /** Show the headwear at url around the avatar; an empty url takes it off. */
    default void showHeadWear(String url) {
    }

    /** Play the car's entrance animation at url. */
    default void showCarAnim(String url) {
    }

    /** Play the animation of a knapsack item at url. */
    default void showBackPackAnim(String url) {
    }
}
