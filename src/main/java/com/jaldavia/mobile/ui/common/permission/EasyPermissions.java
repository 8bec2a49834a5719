package com.jaldavia.mobile.ui.common.permission;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

/**
 * The runtime-permission helper of com.jaldavia.ui.permission (PermissionCallbacks, hasPermissions,
 * requestPermissions, onRequestPermissionsResult), under the name this package's callers import.
 */
public class EasyPermissions extends com.jaldavia.ui.permission.EasyPermissions {

    /**
     * Tells the user that perms were denied and offers the app's system settings page
     * (showSettingsDialog). negativeListener (may be null) runs on the other button.
     */
    public static void showDeniedPermissionsDialog(Activity activity, String message, int positiveButton,
                                                   int negativeButton, DialogInterface.OnClickListener negativeListener,
                                                   List<String> perms) {
        showSettingsDialog(activity, message, positiveButton, negativeButton, negativeListener, perms);
    }
}
