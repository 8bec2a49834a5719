package com.pelridor.xchat_core.share;

/**
 * Receives IShareCore's answers (CoreManager.notifyClients).
 */
public interface IShareCoreClient {

    /** The fans were told about the room (IShareCore.shareToFans). */
    default void onNoticeFansSucceed() {
    }

    default void onNoticeFansFailure() {
    }

    /** A share on a platform finished. */
    default void onShareSucceed(String platformName) {
    }

    default void onShareFailure(String platformName) {
    }
}
