/*
 * Calls LoginInfoPresenter makes to show fetched info and uploaded avatars.
 */
package com.jaldavia.user.login.info;

import com.pelridor.xchat_core.user.bean.UserInfo;

public interface ILoginInfoView {
    void showUserInfo(UserInfo userInfo);

    void showAvatar(String avatarKey);
}
