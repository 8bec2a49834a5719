package com.jaldavia.service.api.room.manager;

import com.pelridor.xchat_core.pk.bean.PkVoteInfo;

/**
 * Room PK controls: updating votes, setting the status, and resetting.
 */
public interface IPkCtrl {
    void updatePkVote(PkVoteInfo pkVoteInfo);

    void setPkStatus(int status);

    void resetPk();
}
