package com.jaldavia.ui.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, request (explaining why first when the system says so), sort the
 * result into the PermissionCallbacks, and offer the app's settings page after a denial.
 */
public class EasyPermissions {

    /**
     * Result of a request made with requestPermissions. When every permission is granted only
     * onPermissionsAllGranted is called; otherwise onPermissionsGranted gets the granted ones (if
     * any) and onPermissionsDenied the denied ones.
     */
    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms. If the system advises explaining any of them, rationale is shown first and
     * the request follows its OK button.
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!explain) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    List<String> denied = new ArrayList<>();
                    for (String perm : perms) {
                        denied.add(perm);
                    }
                    if (activity instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, denied);
                    }
                })
                .show();
    }

    /**
     * Sorts an Activity's onRequestPermissionsResult into the callbacks of every receiver that is
     * a PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Object... receivers) {
        if (permissions.length == 0) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (denied.isEmpty()) {
                callbacks.onPermissionsAllGranted();
            } else {
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /**
     * Explains that perms are needed and offers the app's settings page; the negative button
     * calls negativeListener (may be null).
     */
    public static void showSettingsDialog(final Activity activity, String rationale, @StringRes int positiveButton, @StringRes int negativeButton,
                                          @Nullable DialogInterface.OnClickListener negativeListener, List<String> perms) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
    }
}
