package com.jaldavia.service.api.prize;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IPrizeService extends IBaseCore {

    /**
     * This is the only controller getter declared here; the lottery, travel and wish controllers
     * have none.
     */
    ICallCtrl getCallCtrl();
}
