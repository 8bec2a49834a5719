package com.jaldavia.ui.permission;

/**
 * Holds the callback of a permission check (see BaseActivity.checkPermission).
 */
public final class PermissionActivity {

    private PermissionActivity() {
    }

    /**
     * Every permission asked for is granted.
     */
    public interface CheckPermListener {
        void onPermissionGranted();
    }
}
