package com.pelridor.xchat_core.activity;

import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;

/**
 * Receives IActivityCore's notifications (CoreManager.notifyClients).
 */
public interface IActivityCoreClient {

    /** A lottery activity message arrived. */
    default void onReceiveLotteryActivity(ActionDialogInfo lotteryInfo) {
    }
}
