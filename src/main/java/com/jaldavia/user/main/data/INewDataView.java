package com.jaldavia.user.main.data;

import com.pelridor.xchat_core.user.bean.UserInfo;

/**
 * View contract driven by NewDataPresenter, which calls bindUserInfo on load and on update.
 */
public interface INewDataView {
    /**
     * Shows the given user's profile data.
     * @param userInfo userinfo
     */
    void bindUserInfo(UserInfo userInfo);
}
