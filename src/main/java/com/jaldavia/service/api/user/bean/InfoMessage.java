/*
 * Wraps a single UserInfo reference. The setter stores the given object itself, so later changes
 * to that object show through getUserInfo.
 */
package com.jaldavia.service.api.user.bean;

import com.dalvenix.core.util.DontProguardClass;
import com.pelridor.xchat_core.user.bean.UserInfo;

@DontProguardClass
public class InfoMessage {
    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
