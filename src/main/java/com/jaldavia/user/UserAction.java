/*
 * A value object that holds the Platform chosen for an invite share. The platform is set once in
 * the constructor and read back through its getter.
 */
package com.jaldavia.user;

import cn.sharesdk.framework.Platform;

public class UserAction {

    public static class OnInviteShare {
        private Platform platform;

        public OnInviteShare(Platform platform) {
            this.platform = platform;
        }

        public Platform getPlatform() {
            return platform;
        }
    }
}
