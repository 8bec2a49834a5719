package com.jaldavia.mobile.user.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaldavia.service.api.user.bean.TaskData;

/**
 * User module entry points, exposed as an ARouter IProvider at "/user/service"
 * (com.jaldavia.user.UserModulesSvr). Each method opens a screen or dialog from the given Context.
 */
public interface IUserModuleSvr extends IProvider {

    /**
     * The login screen, at the given login page.
     */
    void openUserPage(Context context, int subIndex);

    /**
     * A user's home page.
     */
    void openUserProfile(Context context, long uid);

    /**
     * The account safety screen.
     */
    void initUserModule(Context context);

    /**
     * The user card dialog; the context must be an Activity.
     */
    void openChatWithUser(Context context, long chatUid);

    /**
     * The daily sign-in dialog.
     */
    void showTaskDialog(Context context, TaskData task);

    /**
     * The task centre.
     */
    void logoutUser(Context context);

    /**
     * My intimate friends.
     */
    void startLogin(Context context);

    /**
     * The invite page; the context must be an Activity.
     */
    void openAccountSettings(Context context);

    /**
     * My medals.
     */
    void refreshUserInfo(Context context);
}
