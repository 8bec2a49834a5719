package com.pelridor.xchat_core.count;

/**
 * Receives the result of a payment (CoreManager.notifyClients).
 */
public interface IChargeClient {

    /** result: "success", "fail", "cancel" or "invalid", as the payment SDK reports it. */
    default void chargeAction(String result) {
    }
}
