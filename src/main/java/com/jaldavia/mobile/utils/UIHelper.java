package com.jaldavia.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.WebUrl;

/**
 * Opens the screens of the user's own profile.
 */
public class UIHelper {

    /**
     * The profile editor (in the screens' package, named so that this helper does not depend on it).
     */
    private static final String USER_INFO_MODIFY_ACTIVITY = "com.jaldavia.mobile.ui.me.user.activity.UserInfoModifyActivity";

    /**
     * The profile editor of userId (avatar, nick, sign, photos...).
     */
    public static void openUserInfo(Context context, long userId) {
        openUserInfoEdit(context, userId);
    }

    public static void openUserInfoEdit(Context context, long userId) {
        Intent intent = new Intent().setClassName(context, USER_INFO_MODIFY_ACTIVITY);
        intent.putExtra("userId", userId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The profile to complete, e.g. for the "fill in your profile" task.
     */
    public static void showUserInfo(Context context, long userId) {
        openUserInfoEdit(context, userId);
    }

    /**
     * Where the user's photos are managed: the profile editor. From the editor itself nothing
     * opens, as its photo list is already on screen.
     */
    public static void openUserPhotos(Context context, long userId) {
        if (USER_INFO_MODIFY_ACTIVITY.equals(context.getClass().getName())) {
            return;
        }
        openUserInfoEdit(context, userId);
    }

    /**
     * The help and customer-service page.
     */
    public static void openCustomerService(Activity activity) {
        if (activity == null) {
            return;
        }
        CommonWebViewActivity.start(activity, WebUrl.COMMON_PROBLEM);
    }
}
