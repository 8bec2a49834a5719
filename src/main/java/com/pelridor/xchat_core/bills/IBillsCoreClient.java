/*
 * Every callback has an empty default body, so a client overrides only the answers it cares about,
 * and the rest do nothing.
 */
package com.pelridor.xchat_core.bills;

import com.pelridor.xchat_core.bills.bean.ExpendListInfo;
import com.pelridor.xchat_core.bills.bean.RedBagListInfo;

/**
 * Receives IBillsCore's answers (CoreManager.notifyClients).
 */
public interface IBillsCoreClient {

    /**
     * Each success has a matching error callback; a client that shows data should override both,
     * or a failure will go unseen.
     */
    default void onGetExpendBills(ExpendListInfo expendListInfo) {
    }

    default void onGetExpendBillsError(String error) {
    }

    default void onGetRedBagBills(RedBagListInfo redBagListInfo) {
    }

    default void onGetRedBagBillsError(String error) {
    }
}
