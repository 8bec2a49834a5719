/*
 * Callbacks the new user presenter uses to replace the whole user list or to insert one user at
 * the top.
 */
package com.jaldavia.home.home.meet.newuser;

import com.jaldavia.service.api.home.bean.NewUserData;

import java.util.List;

public interface INewUserView {
    public void showUsers(List<NewUserData> newUserData);

    public void addUser(NewUserData data);
}
