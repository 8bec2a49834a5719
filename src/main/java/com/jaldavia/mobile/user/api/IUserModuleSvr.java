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
    void openLoginPage(Context context, int pageType);

    /**
     * A user's home page.
     */
    void openUserProfile(Context context, long uid);

    /**
     * The account safety screen.
     */
    void openSafety(Context context);

    /**
     * The user card dialog; the context must be an Activity.
     */
    void showUserInfoDialog(Context context, long userId);

    /**
     * The daily sign-in dialog.
     */
    void showTaskDialog(Context context, TaskData task);

    /**
     * The task centre.
     */
    void openTaskCenter(Context context);

    /**
     * My intimate friends.
     */
    void openBosomFriend(Context context);

    /**
     * The invite page; the context must be an Activity.
     */
    void openInvite(Context context);

    /**
     * My medals.
     */
    void openMedals(Context context);
}
