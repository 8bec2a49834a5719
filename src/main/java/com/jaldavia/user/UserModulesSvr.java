/*
 * Registered with ARouter at /user/service, this class implements the user module's service
 * interface by forwarding each call to a screen or dialog of this module. Each open method starts
 * an activity from the caller's Context, passing on ids or a page type where the method takes
 * them. Each show method builds a dialog and shows it. The class keeps no fields of its own, so
 * calls need no set order.
 */
package com.jaldavia.user;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavia.core.service.AbsService;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.user.info.UserInfoDialog;
import com.jaldavia.user.invite.UserInviteActivity;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.main.UserInfoActivity;
import com.jaldavia.user.main.data.intimate.bosom.BosomFriendActivity;
import com.jaldavia.user.medal.activity.MeMedalActivity;
import com.jaldavia.user.setting.safety.SafetyActivity;
import com.jaldavia.user.task.TaskCenterActivity;
import com.jaldavia.user.task.sign.UserTaskDialog;

/**
 * <p> 用户组件化接口类  </p>
 */
@Route(path = "/user/service")
public class UserModulesSvr extends AbsService implements IUserModuleSvr {

    /**
     * Does nothing, and none of the methods below read anything that could be set up here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void openLoginPage(Context context, int pageType) {
        LoginActivity.start(context, pageType);
    }

    @Override
    public void openUserProfile(Context context, long uid) {
        UserInfoActivity.start(context, uid);
    }

    @Override
    public void openSafety(Context context) {
        SafetyActivity.start(context);
    }

    @Override
    public void showUserInfoDialog(Context context, long userId) {
        // The dialog loads its own data from the uid once it is shown.
        new UserInfoDialog(context,userId).show();
    }

    @Override
    public void showTaskDialog(Context context, TaskData task) {
        UserTaskDialog dialog = new UserTaskDialog(context, task);
        dialog.show();
    }

    @Override
    public void openTaskCenter(Context context) {
        TaskCenterActivity.start(context);
    }


    @Override
    public void openBosomFriend(Context context) {
        BosomFriendActivity.start(context);
    }

    @Override
    public void openInvite(Context context) {
        // Unlike the other open methods, this one builds the explicit Intent itself and passes no
        // extras.
        context.startActivity(new Intent(context, UserInviteActivity.class));
    }

    @Override
    public void openMedals(Context context) {
        MeMedalActivity.start(context);
    }
}
