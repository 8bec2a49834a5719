/*
 * Callbacks HomeMePresenter uses to hand profile and level data to the fragment.
 */
package com.jaldavia.home.me;

import com.jaldavia.service.api.user.bean.LevelBean;
import com.pelridor.xchat_core.user.bean.UserInfo;

public interface IHomeMeView {

    void showUserInfo(UserInfo info);

    void showLevel(LevelBean bean);
}
