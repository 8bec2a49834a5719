/*
 * Declares three void PK operations: running one from a PkVoteInfo, querying history by an int
 * status, and finishing.
 */
package com.jaldavia.service.api.room.manager;

import com.pelridor.xchat_core.pk.bean.PkVoteInfo;

public interface IPkCtrl {
    void executePk(PkVoteInfo pkVoteInfo);

    void queryPkHistory(int status);

    void finishPk();
}
