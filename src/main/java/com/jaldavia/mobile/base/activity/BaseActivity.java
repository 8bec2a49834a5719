/*
 * Base activity that subclasses extend for shared setup and status-page handling. onCreate creates
 * a CompositeDisposable, optionally sets the window background and status bar, and registers with
 * CoreManager and the connectivity receiver; onDestroy disposes and unregisters these. Loading,
 * reload, no-data and network-error pages are swapped as a fragment tagged STATUS_TAG into the
 * view with id status_layout, and hideStatus removes it. Key events, the home menu item and
 * activity results go first to the visible BaseFragment found by getTopFragment. checkPermission
 * stores a listener that runs once every requested permission is granted.
 */
package com.jaldavia.mobile.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.callback.IDataStatus;
import com.jaldavia.mobile.base.fragment.BaseFragment;
import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.reciever.ConnectiveChangedReceiver;
import com.jaldavia.mobile.ui.common.fragment.LoadingFragment;
import com.jaldavia.mobile.ui.common.fragment.NetworkErrorFragment;
import com.jaldavia.mobile.ui.common.fragment.NoDataFragment;
import com.jaldavia.mobile.ui.common.fragment.ReloadFragment;
import com.jaldavia.mobile.ui.common.permission.EasyPermissions;
import com.jaldavia.mobile.ui.common.permission.PermissionActivity;
import com.jaldavia.mobile.ui.common.widget.StatusLayout;
import com.jaldavia.mobile.ui.widget.DefaultToolBar;
import com.jaldavia.ui.BaseToolBar;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.common.activity.UI;
import com.pelridor.erban.libcommon.listener.IDisposableAddListener;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.glide.GlideApp;
import com.pelridor.xchat_framework.util.SingleClickUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ImeUtil;
import com.pelridor.xchat_framework.util.util.NetworkUtils;
import com.pelridor.xchat_framework.util.util.UIUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 基类Activity，实现一些公用的方法
 */
public abstract class BaseActivity extends UI
        implements View.OnClickListener, IDataStatus,
        ConnectiveChangedReceiver.ConnectiveChangedListener,
        EasyPermissions.PermissionCallbacks, IDisposableAddListener {

    /**
     * Uses the runtime class's simple name, so log lines carry the concrete subclass name rather
     * than BaseActivity.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * One tag shared by every status fragment; each show call replaces the status_layout container
     * under this tag, so hideStatus finds whichever status page is current.
     */
    private static final String STATUS_TAG = "STATUS_TAG";
    /**
     * Request code passed to EasyPermissions.requestPermissions by checkPermission.
     */
    protected static final int RC_PERM = 123;

    /**
     * Created lazily by getDialogManager and reused afterwards.
     */
    private DialogManager mDialogManager;

    protected TitleBar mTitleBar;
    protected DefaultToolBar mToolBar;

    /**
     * Created in onCreate and disposed and set to null in onDestroy; addDisposable checks for
     * null, so disposables passed in after destruction are not added.
     */
    protected CompositeDisposable mCompositeDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        // The default setBgColor returns 0, so only a subclass returning a positive drawable or
        // color resource id replaces the window background.
        if (setBgColor() > 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }

        // Defaults to true, so setStatusBar runs unless a subclass overrides it; the same flag
        // also decides setImmersive in initTitleBar.
        if (needSteepStateBar()) {
            setStatusBar();
        }
        // Paired with removeClient in onDestroy.
        CoreManager.addClient(this);
        // Paired with removeListener in onDestroy: network changes reach this activity while it lives.
        ConnectiveChangedReceiver.getInstance().addListener(this);
    }

    /**
     * Called from setContentView(int); a layout without R.id.title_bar leaves mTitleBar null, so
     * subclass code using it must check for null.
     */
    public void initTitleBar() {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            // Immersive mode is set only on API 19 or later and only when needSteepStateBar is
            // true.
            if (Build.VERSION.SDK_INT >= 19 && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.primary));
            mTitleBar.setTitleColor(getResources().getColor(R.color.text_primary));
        }
    }

    /**
     * Looks the bar up again, so it only works after the layout is set; it forces immersive off
     * and wires the left arrow to onLeftClickListener, which finishes the activity unless
     * overridden.
     */
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(false);
            mTitleBar.setTitleColor(this.getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener((view -> onLeftClickListener()));
        }
    }

    /**
     * 返回按钮事件
     */
    protected void onLeftClickListener() {
        finish();
    }

    /**
     * Only the layout-id overload is overridden, so the title bar is set up automatically only
     * when content is set by resource id.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing ends every subscription added through addDisposable; setting the field to null
        // turns later addDisposable calls into no-ops.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroy();
        CoreManager.removeClient(this);
        ConnectiveChangedReceiver.getInstance().removeListener(this);
    }

    /**
     * The same instance is returned on every call; dialogs from it do not close when the user
     * touches outside them.
     */
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCanceledOnClickOutside(false);
        }

        return mDialogManager;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible BaseFragment gets the key first; if it returns true the activity stops
        // there, otherwise normal activity handling runs.
        Fragment fragment = getTopFragment();
        if (null != fragment && fragment instanceof BaseFragment) {
            boolean handled = ((BaseFragment) fragment).onKeyDown(keyCode, event);
            if (handled) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // The visible BaseFragment has onActivityResult called directly before the activity's own
        // super call runs.
        Fragment fragment = getTopFragment();
        if (null != fragment && fragment instanceof BaseFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the first visible fragment in the FragmentManager's list order, or null if none is
     * visible; for a list of hidden A, visible B and visible C it returns B.
     */
    public Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard of the focused view is closed first; any exception from the default
        // back handling is logged instead of thrown.
        hideIME();

        try {
            super.onBackPressed();
        } catch (Exception ex) {
            L.error(TAG, ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than home go to the default handling; for home the visible BaseFragment may
        // consume it, and otherwise the code falls through to onBackPressed, so home is always
        // reported as handled.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            Fragment fragment = getTopFragment();

            if (null != fragment && fragment instanceof BaseFragment) {
                boolean handled = fragment.onOptionsItemSelected(item);
                if (handled) {
                    return true;
                }
            }
        }
        onBackPressed();
        return true;
    }

    @Override
    public boolean onMenuOpened(final int featureId, final Menu menu) {
        // 强制显示 Toolbar Menu 上的图标
        if (featureId == 8 && menu != null) {
            // Only for feature id 8 and a menu class named MenuBuilder is the hidden
            // setOptionalIconsVisible(true) called by reflection; any failure is swallowed and the
            // menu simply opens without forced icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    final Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Glide requests bound to this activity resume here and are paused again in onPause.
        GlideApp.with(this).resumeRequests();
    }

    /**
     * Empty hook; getLoadListener wires the reload, no-data and network-error buttons to it, so
     * subclasses override it to fetch data again.
     */
    public void onReloadDate() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        GlideApp.with(this).pauseRequests();
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void change2NoConnection() {
        isTopActive();
    }

    @Override
    public void wifiChange2MobileData() {
    }

    @Override
    public void mobileDataChange2Wifi() {
    }

    @Override
    public void connectiveWifi() {
        isTopActive();
    }

    @Override
    public void connectiveMobileData() {
        isTopActive();
    }

    /**
     * Returns a resource id for the window background; 0 keeps the theme's background.
     */
    protected int setBgColor() {
        return 0;
    }

    protected boolean needSteepStateBar() {
        return true;
    }

    protected boolean checkActivityValid() {
        return UIUtils.isActivityValid(this);
    }

    /**
     * A new listener is made on each call, and it calls onReloadDate when clicked.
     */
    public View.OnClickListener getLoadListener() {
        return (v -> onReloadDate());
    }

    /**
     * Null by default; showPageError hands this to StatusLayout for its retry action.
     */
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    /**
     * Passes 0 for both resources to LoadingFragment.newInstance.
     */
    public void showLoading() {
        showLoading(0, 0);
    }

    public void showLoading(View loading_view) {
        showLoading(loading_view, 0, 0);
    }

    public void showReload() {
        showReload(0, 0);
    }

    public void showReload(View loading_view, int errorRes, int errorReloadRes) {

    }

    /**
     * Shows the no-data page with resource 0 and an empty message.
     */
    public void showNoData() {
        showNoData(0, "");
    }

    public void showNoData(View loading_view, int noDataRes, CharSequence msg) {

    }

    public void showLoading(View loading_view, int loadingRes, int progressBarRes) {

    }

    @SuppressLint("ResourceType")
    public void showLoading(int loadingRes, int progressBarRes) {
        // Does nothing if the activity is no longer valid; otherwise it needs a status_layout view
        // with a positive id, puts a LoadingFragment there, and commits allowing state loss so it
        // does not throw after state has been saved.
        if (!checkActivityValid()) return;

        View layout_id_view = findViewById(R.id.status_layout);
        if (layout_id_view != null && layout_id_view.getId() > 0) {
            LoadingFragment fragment = LoadingFragment.newInstance(loadingRes, progressBarRes);
            getSupportFragmentManager().beginTransaction().replace(layout_id_view.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            L.error(TAG, "sampleuser, had not set layout id ");
        }
    }

    @SuppressLint("ResourceType")
    public void showReload(int reloadRes, int buttonTextRes) {
        if (!checkActivityValid()) return;

        View layout_id_view = findViewById(R.id.status_layout);
        if (layout_id_view != null && layout_id_view.getId() > 0) {
            ReloadFragment fragment = ReloadFragment.newInstance(reloadRes, buttonTextRes);
            // The reload button ends in onReloadDate through getLoadListener.
            fragment.setReloadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(layout_id_view.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            L.error(TAG, "sampleuser, had not set layout id ");
        }
    }

    public void showNoData(CharSequence msg) {
        showNoData(0, msg);
    }

    @SuppressLint("ResourceType")
    public void showNoData(int noDataRes, CharSequence msg) {
        if (!checkActivityValid()) return;

        View layout_id_view = findViewById(R.id.status_layout);
        if (layout_id_view != null && layout_id_view.getId() > 0) {
            // The no-data page also gets the reload listener, so its action calls onReloadDate
            // too.
            NoDataFragment fragment = NoDataFragment.newInstance(noDataRes, msg);
            fragment.setReloadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(layout_id_view.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            L.error(TAG, "sampleuser, had not set layout id ");
        }
    }

    @SuppressLint("ResourceType")
    public void showNetworkErr() {
        if (!checkActivityValid()) return;

        View layout_id_view = findViewById(R.id.status_layout);
        if (layout_id_view != null && layout_id_view.getId() > 0) {
            // Built with the plain constructor, so this page takes no resource arguments.
            NetworkErrorFragment fragment = new NetworkErrorFragment();
            fragment.setReloadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(layout_id_view.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            L.error(TAG, "sampleuser, had not set layout id ");
        }
    }

    public void showNoLogin() {
    }

    public void hideStatus() {
        // Removes only the fragment under STATUS_TAG; if no status page is shown, nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (null != fragment) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void showPageError(int errorLimit) {
        if (!checkActivityValid()) return;

        // The parent of the loading_more view must be a StatusLayout, or the cast throws.
        View loading_more = findViewById(R.id.loading_more);
        if (loading_more == null) {
            L.error(TAG, "sampleuser, showReload more is NULL");
        } else {
            StatusLayout statusLayout = (StatusLayout) loading_more.getParent();
            statusLayout.showPageError(errorLimit, getLoadMoreListener());
        }
    }

    public void showPageError(View loading_view, int errorLimit) {

    }

    /**
     * Uses the same loading_more lookup and StatusLayout cast as showPageError.
     */
    public void showPageLoading() {
        if (!checkActivityValid()) return;

        View loading_more = findViewById(R.id.loading_more);
        if (loading_more == null) {
            L.error(TAG, "sampleuser, showReload more is NULL");
        } else {
            StatusLayout statusLayout = (StatusLayout) loading_more.getParent();
            statusLayout.showPageLoading();
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    public void hideIME() {
        // Does nothing when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            hideIME(view);
        }
    }

    public void hideIME(View view) {
        ImeUtil.hideIME(this, view);
    }

    /**
     * 当前 Activity 位于栈顶且没有已添加的 Fragment 时返回 true
     */
    public boolean isTopActive() {
        // Example: top activity with a list holding only a null entry gives true; one added
        // fragment gives false; not the top activity gives false.
        if (isTopActivity()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() != 0) {
                int count = fragments.size();
                for (int i = 0; i < count; i++) {
                    if (fragments.get(i) != null && fragments.get(i).isAdded()) {
                        return false;
                    }
                }
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public boolean isTopActivity() {
        return UIUtils.isTopActivity(this);
    }

    public void toast(@StringRes int resId) {
        toast(resId, 0);
    }

    public void toast(String text) {
        toast(text, 0);
    }

    public void toast(@StringRes int resId, int duration) {
        // Shown with the application context from BasicConfig rather than this activity.
        BellToast.show(BasicConfig.INSTANCE.getAppContext(), resId, duration);
    }

    public void toast(String text, int duration) {
        BellToast.show(BasicConfig.INSTANCE.getAppContext(), text, duration);
    }

    /**
     * Set by checkPermission and read by onPermissionsAllGranted; a later checkPermission call
     * replaces it, so only the latest listener fires.
     */
    private PermissionActivity.CheckPermListener mListener;

    /**
     * 动态权限检查
     */
    public void checkPermission(
            PermissionActivity.CheckPermListener listener, int resString, String... permissions) {
        mListener = listener;
        // If all permissions are already held, the listener runs at once and no request is made;
        // otherwise a request is made with the given rationale string and RC_PERM.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(resString), RC_PERM, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is passed to EasyPermissions with this activity as the callback target for
        // the permission callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, List<String> perms) {
        // Shows a dialog built from the perm_tip text with setting and cancel buttons, passing
        // null for the remaining argument.
        EasyPermissions.showDeniedPermissionsDialog(this,
                getString(R.string.perm_tip),
                R.string.setting,
                R.string.cancel, null, perms);
    }

    public void addDisposable(Disposable disposable) {
        // Null disposables and calls after onDestroy are ignored.
        if (mCompositeDisposable != null && disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Toolbar 的返回按钮
     */
    protected void back(BaseToolBar mToolBar) {
        // The toolbar's back button calls back(View), which finishes the activity unless a
        // subclass overrides it.
        mToolBar.setOnBackBtnListener(this::back);
    }

    /**
     * 返回事件
     */
    protected void back(View v) {
        finish();
    }

    /**
     * 判断是否连续点击
     */
    protected boolean isSingleClick(View view) {
         // Returns SingleClickUtils.isFastClick for the view unchanged, so callers get true
         // exactly when that utility reports a fast click.
         return SingleClickUtils.isFastClick(view);
    }

}
