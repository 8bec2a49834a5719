package com.pelridor.xchat_core.realm;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Sets up the local Realm database when it is first asked for (RealmCoreImpl).
 */
public interface IRealmCore extends IBaseCore {
}
