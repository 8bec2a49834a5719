package com.pelridor.xchat_core.manager;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * Base of the models that make requests for a presenter.
 */
public class BaseMvpModel {

    protected long getCurrentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    protected String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }
}
