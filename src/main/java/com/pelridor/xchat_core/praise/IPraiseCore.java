package com.pelridor.xchat_core.praise;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Following (praising) users. Results arrive as PraiseEvent.
 */
public interface IPraiseCore extends IBaseCore {

    /** The signed-in user follows targetUid: OnAttentionSuccess(targetUid, true) or OnAttentionFailed. */
    void praise(long targetUid);

    /**
     * The signed-in user stops following targetUid: OnAttentionCancel and OnAttentionSuccess
     * (targetUid, false), or OnAttentionFailed. silent true posts nothing.
     */
    void cancelPraise(long targetUid, boolean silent);

    /** Asks whether uid follows targetUid: OnAttentionSuccess(targetUid, answer) marked as a check. */
    void isPraised(long uid, long targetUid);
}
