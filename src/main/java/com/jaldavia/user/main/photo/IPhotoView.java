/*
 * Single callback the photo presenter uses to push profile data to the view.
 */
package com.jaldavia.user.main.photo;

import com.pelridor.xchat_core.user.bean.UserInfo;

public interface IPhotoView {

    void showUserInfo(UserInfo userInfo);
}
