package com.pelridor.xchat_core;

import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.SpUtils;

/**
 * Small app settings kept with SpUtils.
 */
public class PreferencesUtils {

    private static final String KEY_FRIST_QQ = "fristQQ";

    /** True until the user has signed in with QQ once (set back to true on logout). */
    public static void setFristQQ(boolean first) {
        SpUtils.put(BasicConfig.INSTANCE.getAppContext(), KEY_FRIST_QQ, first);
    }
}
