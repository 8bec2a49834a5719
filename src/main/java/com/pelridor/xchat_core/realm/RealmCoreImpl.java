/*
 * Configures the app's default Realm database when this core is constructed, so later
 * default-instance opens all share one named file.
 */
package com.pelridor.xchat_core.realm;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmCoreImpl extends AbstractBaseCore implements IRealmCore {

    public RealmCoreImpl() {
        Realm.init(BasicConfig.INSTANCE.getAppContext());
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("erban.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }
}
