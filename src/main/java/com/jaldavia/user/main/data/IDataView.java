package com.jaldavia.user.main.data;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * Profile screen contract that DataView implements to receive user data.
 */
public interface IDataView {
    /**
     * Shows the given user's profile data.
     * @param userInfo userinfo
     */
    void bindUserInfo(UserInfo userInfo);
}
