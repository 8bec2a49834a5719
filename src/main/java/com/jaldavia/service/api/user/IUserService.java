/*
 * Extends IBaseCore and brings the user area together by handing out its manager, profile and
 * charge manager.
 */
package com.jaldavia.service.api.user;

import com.jaldavia.service.api.user.charge.IChargeMgr;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IUserService  extends IBaseCore{
    IUserMgr getMgr();
    IUserProfile getProfile();
    IChargeMgr getChargeMgr();
}
