package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.auth.AuthEvent;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Map;

/**
 * Events of the user core, posted with CoreUtils.send.
 */
public class CoreUserEvent {

    /**
     * A user's info was fetched or updated. It is also an AuthEvent.OnUpdateInfoSuccess, so the
     * subscribers of that event get it too.
     */
    public static class OnUpdateInfoSuccess extends AuthEvent.OnUpdateInfoSuccess {
        public OnUpdateInfoSuccess(UserInfo userInfo) {
            super(userInfo);
        }
    }

    /** A newer app version is offered. */
    public static class OnCheckUpdateSuccess {
        private CheckUpdataBean bean;

        public OnCheckUpdateSuccess(CheckUpdataBean bean) {
            this.bean = bean;
        }

        public CheckUpdataBean getBean() {
            return bean;
        }
    }

    /** The server's config (VersionsCore.getConfig) arrived. */
    public static class OnGetConfigSuccess {
        private Map<String, String> config;

        public OnGetConfigSuccess(Map<String, String> config) {
            this.config = config;
        }

        public Map<String, String> getConfig() {
            return config;
        }
    }

    /** Asks the room screen to show its report view. */
    public static class OnShowReportView {
    }
}
