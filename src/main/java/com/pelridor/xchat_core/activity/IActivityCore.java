package com.pelridor.xchat_core.activity;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Activities (lottery and the like) announced through IM messages.
 */
public interface IActivityCore extends IBaseCore {

    void requestLotteryActivity();
}
