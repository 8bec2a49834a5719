package com.pelridor.xchat_core.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * The users a user follows, page by page.
 */
public interface AttentionCore extends IBaseCore {

    /**
     * Asks for page (from 1) of uid's followed users; the answer goes to
     * AttentionCoreClient.onGetAttentionList(list, page) or onGetAttentionListFail(error, page).
     */
    void getAttentionList(long uid, int page, int pageSize);
}
