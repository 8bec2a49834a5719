package com.jaldavia.mobile.ui.common.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * An activity that can run an action only once the permissions it needs are granted:
 * checkPermission runs the listener at once when they are, or asks for them first.
 */
public class PermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    protected static final int RC_PERM = 123;

    private CheckPermListener mListener;

    /**
     * The action to run once the permissions are granted.
     */
    public interface CheckPermListener {
        void superPermission();
    }

    /**
     * Runs listener now if every one of permissions is granted; otherwise asks for them (with
     * getString(resString) as the reason) and runs it when all are granted.
     */
    public void checkPermission(CheckPermListener listener, int resString, String... permissions) {
        mListener = listener;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(resString), RC_PERM, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.superPermission();
        }
    }
}
