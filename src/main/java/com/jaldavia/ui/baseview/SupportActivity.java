/*
 * Base activity that joins the Fragmentation library's SupportActivityDelegate with two local
 * trackers. Android callbacks reach LifecycleViewMgr under shifted names: onStart as onResume,
 * onResume as onVisible, onPause as onInvisible and onStop as onPause. Teardown runs once in
 * onWillDestroy, either from onPause when the activity is finishing or from onDestroy. Fragment
 * operations pass through to the delegate, and some of them first report a null fragment through
 * CoreUtils.crashIfDebug. Activity results go to listeners and then to every added fragment,
 * depth-first through the child fragment managers.
 */
package com.jaldavia.ui.baseview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentationMagician;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.CoreUtils;

import java.util.List;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * @ClassName: com.jaldavia.ui.baseview.SupportActivity
 * @Description: Activity基类
 */
public abstract class SupportActivity extends AppCompatActivity implements IBaseActivity, ISupportActivity {

    /**
     * Changed only by onWillDestroy, and read by isActivityPaused and isActivityStopped.
     */
    protected LifeCycleManager mLifeCycleManager;
    private LifecycleViewMgr mLifecycleViewMgr;
    /**
     * True from onSaveInstanceState until onResume, onRestoreInstanceState or onActivityResult
     * clears it.
     */
    private boolean mHasStateSaved;
    protected Handler mHandler;
    /**
     * Guards onWillDestroy so its teardown runs at most once, whichever of onPause or onDestroy
     * reaches it first.
     */
    private boolean mWillDestroyCalled;
    final SupportActivityDelegate mDelegate;

    public SupportActivity() {
        this.mDelegate = new SupportActivityDelegate(this);
        this.mLifeCycleManager = new LifeCycleManager(this);
        this.mLifecycleViewMgr = new LifecycleViewMgr();
        this.mHasStateSaved = false;
        // The no-argument Handler binds to the Looper of the thread running this constructor.
        this.mHandler = new Handler();
        this.mWillDestroyCalled = false;
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return this.mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return this.mDelegate.extraTransaction();
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mDelegate.onCreate(savedInstanceState);
        // ARouter fills this activity's injectable fields once the delegate has been created.
        ARouter.getInstance().inject(this);
    }

    @Override
    @CallSuper
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.mLifecycleViewMgr.onNewIntent(intent);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        // Listeners hear onStart as onResume, one step earlier than the activity's own onResume.
        this.mLifecycleViewMgr.onResume();
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        // Listeners hear onStop as onPause.
        this.mLifecycleViewMgr.onPause();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        this.mHasStateSaved = false;
        // Listeners hear the real onResume as onVisible.
        this.mLifecycleViewMgr.onVisible();
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        this.mLifecycleViewMgr.onInvisible();
        // When the activity is finishing, teardown starts here rather than waiting for onStop and
        // onDestroy. Listeners are detached and pending handler messages are dropped as early as
        // possible. The flag check stops a second run.
        if (!this.mWillDestroyCalled && this.isFinishing()) {
            this.onWillDestroy();
        }

    }

    @Override
    @CallSuper
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mLifecycleViewMgr.onWindowFocusChanged(hasFocus);
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers results before onResume, so the saved-state flag is cleared here too.
        this.mHasStateSaved = false;
        this.mLifecycleViewMgr.onActivityResult(requestCode, resultCode, data);
        // The fragment walk starts at the activity's own support manager, after the registered
        // listeners have been notified.
        this.handleFragmentActivityResult(this.getSupportFragmentManager(), requestCode, resultCode, data);
    }

    // Forwards the result to every added fragment, recursing into their child fragment managers.
    private void handleFragmentActivityResult(FragmentManager fragmentManager, int requestCode, int resultCode, Intent data) {
        if (fragmentManager != null) {
            // The active list can hold null slots, which is why each entry is checked below.
            List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(fragmentManager);
            if (fragmentList != null && fragmentList.size() > 0) {
                for (int i = 0; i < fragmentList.size(); ++i) {
                    Fragment fragment = fragmentList.get(i);
                    // For example, an added fragment A with a child B gets the result first, then
                    // B gets it through A's child manager, before A's next sibling is visited.
                    if (fragment != null && fragment.isAdded()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                        this.handleFragmentActivityResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
                    }
                }
            }

        }
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is set before super saves fragment state.
        this.mHasStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    @CallSuper
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        this.mHasStateSaved = false;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    @CallSuper
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.mDelegate.onPostCreate(savedInstanceState);
    }

    @CallSuper
    protected void onWillDestroy() {
        // The order is: destroy the delegate, mark the manager (state -4, so isActivityPaused and
        // isActivityStopped turn true), detach listeners, then clear every pending Handler
        // callback and message (null token).
        if (!this.mWillDestroyCalled) {
            this.mWillDestroyCalled = true;
            this.mDelegate.onDestroy();
            this.mLifeCycleManager.markDestroyed();
            this.mLifecycleViewMgr.onDetach();
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // This covers destruction without a finishing onPause, such as a configuration change
        // where isFinishing() is false.
        if (!this.mWillDestroyCalled) {
            this.onWillDestroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // The delegate sees the event first, and if it returns true the event is consumed and
            // super is skipped. An ArrayIndexOutOfBoundsException from either call is passed to
            // crashIfDebug and the event is reported as unhandled.
            return this.mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            CoreUtils.crashIfDebug(e, "DispatchTouchEvent Exception");
            return false;
        }
    }

    @Override
    public final void onBackPressed() {
        // Declared final so that back handling always goes through the delegate; subclasses
        // customise it through onBackPressedSupport.
        this.mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        this.mDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return this.mDelegate.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return this.mDelegate.onCreateFragmentAnimator();
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        // A null fragment is reported through crashIfDebug and is not passed to the delegate.
        if (toFragment == null) {
            CoreUtils.crashIfDebug("loadRootFragment toFragment == null");
        } else {
            this.mDelegate.loadRootFragment(containerId, toFragment);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnim) {
        if (toFragment == null) {
            CoreUtils.crashIfDebug("loadRootFragment toFragment == null");
        } else {
            this.mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnim);
        }
    }

    /**
     * The fragments are passed straight through, and showPosition picks which of them is shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        this.mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        if (showFragment == null) {
            CoreUtils.crashIfDebug("showHideFragment showFragment == null");
        } else {
            this.mDelegate.showHideFragment(showFragment);
        }
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        this.mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        if (toFragment == null) {
            CoreUtils.crashIfDebug("start toFragment == null");
        } else {
            this.mDelegate.start(toFragment);
        }
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        if (toFragment == null) {
            CoreUtils.crashIfDebug("start toFragment == null");
        } else {
            this.mDelegate.start(toFragment, launchMode);
        }
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        this.mDelegate.startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        this.mDelegate.startWithPop(toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        this.mDelegate.replaceFragment(toFragment, addToBack);
    }

    public void pop() {
        this.mDelegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        this.mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    /**
     * The search covers only this activity's support fragment manager.
     */
    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(this.getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(this.getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void registerLifecycleView(IViewLifecycle lifeRef) {
        this.mLifecycleViewMgr.registerLifecycleView(lifeRef);
    }

    @Override
    public void unregisterLifecycleView(IViewLifecycle lifeRef) {
        this.mLifecycleViewMgr.unregisterLifecycleView(lifeRef);
    }

    @Override
    @Deprecated
    public android.app.FragmentManager getFragmentManager() {
        // This returns the framework fragment manager, not the support manager the delegate and
        // the fragment helpers use.
        return super.getFragmentManager();
    }

    public boolean isActivityCreated() {
        // The paused and stopped checks read mLifeCycleManager, which changes only in
        // onWillDestroy; before that both return false.
        return this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    public boolean isActivityResumed() {
        // Like isActivityStarted, this reads the androidx Lifecycle, not mLifeCycleManager.
        return this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public boolean isActivityStarted() {
        return this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public boolean isActivityPaused() {
        // The manager state is -4 after teardown, and -4 <= -1, so this turns true only then.
        return this.mLifeCycleManager.isPaused();
    }

    public boolean isActivityStopped() {
        return this.mLifeCycleManager.isStopped();
    }

    public boolean isActivityDestroyed() {
        return this.isDestroyed();
    }

    public boolean checkActivityValid() {
        // A finishing activity counts as invalid even before onDestroy runs.
        if (this.isFinishing()) {
            return false;
        } else {
            return !this.isDestroyed();
        }
    }

    public boolean hasStateSaved() {
        return this.mHasStateSaved;
    }

    public void post(Runnable runnable) {
    }

    protected int getMessageLifeCycle() {
        return 1;
    }

}
