/*
 * Base activity that fixes portrait orientation, makes the status bar transparent, and then runs a
 * fixed setup order: content layout, findView, setView, setListener. It also wraps runtime
 * permission checks. checkPermission stores one listener and either calls it at once when all
 * permissions are held or asks through EasyPermissions. The EasyPermissions callbacks later call
 * that listener on a full grant or show a settings dialog on denial.
 */
package com.jaldavia.ui.baseview;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jaldavia.ui.R;
import com.jaldavia.ui.permission.EasyPermissions;
import com.jaldavia.ui.permission.PermissionActivity;
import com.dalvenix.core.util.BaseStatusBarUtil;
import com.pelridor.xchat_framework.util.StatusBarUtil;
import com.dalvenix.core.util.SystemBarTintManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 *  基础Activity
 */

public abstract class BaseActivity extends SupportActivity implements  EasyPermissions.PermissionCallbacks{

    /**
     * 权限申请的标志
     */
    protected static final int RC_PERM = 123;

    /**
     * Only the listener from the latest checkPermission call is kept; a new call replaces a
     * pending one.
     */
    private PermissionActivity.CheckPermListener mListener;

    /**
     * Guards addView so the status-bar view is added at most once per activity.
     */
    private boolean mIsAdd;
    private FrameLayout frameLayout;

    /**
     * 获取 布局文件
     *
     * @return 布局文件
     */
    protected abstract int getContentViewId();

    /**
     * 初始化 View
     */
    public abstract void findView();

    /**
     * 设置View
     */
    public abstract void setView();

    /**
     * 设置监听
     */
    public abstract void setListener();

    /**
     *  是否可以背景绘制到状态栏，默认return false
     * @return boolean
     */

    @Deprecated
    public boolean isCanBackDrawView() { return false; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failed orientation request is ignored so setup continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch ( Exception e ) {}

        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBar();
        if (statusMode()) {
            // The height returned by applyStatusBarStyle is passed on, and addView acts only when
            // it is 0.
            addView(BaseStatusBarUtil.applyStatusBarStyle(this));
        }
        // An id of 0 skips setContentView and leaves the content unset here.
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }

        // This order lets subclasses find views after the layout exists and configure them before
        // listeners are wired.
        findView();
        setView();
        setListener();
    }

    public void addView(int statusHeight) {
        // A nonzero status height, or a view already added, means there is nothing to do.
        if (statusHeight != 0 || mIsAdd) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        frameLayout = viewGroup.findViewById(android.R.id.content);
        mIsAdd = true;
        // Inflated against android.R.id.content for its layout params, then added on top of the
        // content already there.
        View view = LayoutInflater.from(this).inflate(R.layout.base_system_bar, frameLayout, false);
        frameLayout.addView(view);
    }

    protected  boolean statusMode() {return true;}
    /**
     * Layers several steps toward a transparent status bar: the translucent flag, a reflective
     * write to a platform-internal DecorView field whose failure is ignored, and helper utilities
     * that set a fully transparent tint.
     */
    protected void setStatusBar() {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //将状态栏的半透明底色改为透明
        try {
            Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
            Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
        } catch (Exception e) {}

        StatusBarUtil.setTranslucentStatus(this);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#00000000"));
    }


    public void checkPermission(PermissionActivity.CheckPermListener listener, int rational, String... permissions) {
        mListener = listener;

        // When every permission is already granted, the listener fires at once and no request or
        // dialog appears.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
        } else {
            // rational is a string resource id shown as the explanation; the result comes back
            // through onRequestPermissionsResult with RC_PERM.
            EasyPermissions.requestPermissions(this, getString(rational), RC_PERM, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls back into the PermissionCallbacks methods below on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {}

    @Override
    public void onPermissionsAllGranted() {
        // The stored listener fires only when all requested permissions were granted.
        if (mListener != null) {
            mListener.onPermissionGranted();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial shows a settings dialog with fixed prompt and button texts, and the stored
        // listener is not called.
        EasyPermissions.showSettingsDialog(this, getString(R.string.perm_tip), R.string.setting, R.string.cancel, null,  perms);
    }
}
