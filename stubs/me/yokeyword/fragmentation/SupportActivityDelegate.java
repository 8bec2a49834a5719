// Stand-in for me.yokeyword.fragmentation.SupportActivityDelegate (Fragmentation(x) 1.0.2):
// the activity side of Fragmentation, done with the activity's androidx FragmentManager.
// Fragments are added with their class name as tag and back-stack name; the root fragment sits on
// the back stack, so a back press pops while more than one entry is left and finishes otherwise.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    static final String KEY_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String KEY_REQUEST_FROM = "fragmentation_arg_request_from";

    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;
    private int mDefaultFragmentBackground;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.mSupport = support;
        this.mActivity = (FragmentActivity) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Nothing to set up (no debug stack view here).
    }

    public void onDestroy() {
    }

    /** Never consumes the event (no transaction blocks touches here). */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /** Offers the back press to the shown fragments, innermost first, then to the activity's onBackPressedSupport. */
    public void onBackPressed() {
        if (!dispatchBackPressed(getFragmentManager())) {
            mSupport.onBackPressedSupport();
        }
    }

    private static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment active = SupportHelper.getActiveFragment(fm);
        if (active == null) {
            return false;
        }
        if (dispatchBackPressed(active.getChildFragmentManager())) {
            return true;
        }
        return ((ISupportFragment) active).onBackPressedSupport();
    }

    /** Pops while more than one back-stack entry is left, else finishes the activity. */
    public void onBackPressedSupport() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
        return mFragmentAnimator == null ? new FragmentAnimator() : mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mFragmentAnimator = fragmentAnimator;
    }

    /** No animations by default. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (allowAnimation) {
            setAnimations(ft);
        }
        ft.add(containerId, to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides the other fragments of its container. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        Fragment show = (Fragment) showFragment;
        FragmentManager fm = show.getFragmentManager() != null ? show.getFragmentManager() : getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f.getId() == show.getId() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        start(toFragment, launchMode, null);
    }

    /**
     * Adds toFragment to the top fragment's container, hides the top fragment and pushes a back-stack
     * entry. SINGLETOP reuses a top fragment of the same class, SINGLETASK one anywhere in the stack
     * (popping what is above it); a reused fragment gets the new arguments through onNewBundle.
     */
    void start(ISupportFragment toFragment, int launchMode, String tag) {
        FragmentManager fm = getFragmentManager();
        Fragment to = (Fragment) toFragment;
        Fragment top = (Fragment) SupportHelper.getTopFragment(fm);
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == to.getClass()) {
            deliverNewBundle(top, to);
            return;
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment existing = (Fragment) SupportHelper.findFragment(fm, toFragment.getClass());
            if (existing != null) {
                popTo(existing.getClass(), false);
                deliverNewBundle(existing, to);
                return;
            }
        }
        add(fm, top, null, containerIdOf(top), to, tag);
    }

    private void add(FragmentManager fm, Fragment hide, Fragment remove, int containerId, Fragment to, String tag) {
        String name = tag != null ? tag : to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        setAnimations(ft);
        ft.add(containerId, to, name);
        if (hide != null) {
            ft.hide(hide);
        }
        if (remove != null) {
            ft.remove(remove);
        }
        ft.addToBackStack(name);
        ft.commitAllowingStateLoss();
    }

    private static void deliverNewBundle(Fragment existing, Fragment to) {
        if (to.getArguments() != null) {
            ((ISupportFragment) existing).onNewBundle(to.getArguments());
        }
    }

    /** Like start; when toFragment is popped, the starting fragment gets onFragmentResult(requestCode, ...). */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment to = (Fragment) toFragment;
        Fragment top = (Fragment) SupportHelper.getTopFragment(getFragmentManager());
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        args.putInt(KEY_REQUEST_CODE, requestCode);
        if (top != null) {
            args.putString(KEY_REQUEST_FROM, top.getTag());
        }
        start(toFragment);
    }

    /** Starts toFragment in place of the top fragment, which is popped (or removed) first. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        Fragment top = (Fragment) SupportHelper.getTopFragment(fm);
        int containerId = containerIdOf(top);
        if (top != null && fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
            fm.popBackStackImmediate();
            add(fm, (Fragment) SupportHelper.getTopFragment(fm), null, containerId, (Fragment) toFragment, null);
        } else {
            add(fm, null, top, containerId, (Fragment) toFragment, null);
        }
    }

    /** Replaces the content of the top fragment's container. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentManager fm = getFragmentManager();
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        setAnimations(ft);
        ft.replace(containerIdOf((Fragment) SupportHelper.getTopFragment(fm)), to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null, 0);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * Pops every entry above the target fragment's entry (and that entry too when
     * includeTargetFragment), then runs afterPopTransactionRunnable. popAnim is not played here.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        FragmentManager fm = getFragmentManager();
        String name = targetFragmentClass.getName();
        if (fm.findFragmentByTag(name) != null && !fm.isStateSaved()) {
            int index = -1;
            for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                fm.popBackStackImmediate(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
            } else if (fm.getBackStackEntryCount() > 0) {
                // The target is a root fragment outside the back stack: pop everything above it.
                fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }

    public void setDefaultFragmentBackground(int backgroundRes) {
        this.mDefaultFragmentBackground = backgroundRes;
    }

    public int getDefaultFragmentBackground() {
        return mDefaultFragmentBackground;
    }

    private FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    private static int containerIdOf(Fragment top) {
        return top != null && top.getId() != 0 ? top.getId() : android.R.id.content;
    }

    private void setAnimations(FragmentTransaction ft) {
        FragmentAnimator a = getFragmentAnimator();
        if (a.getEnter() != 0 || a.getExit() != 0 || a.getPopEnter() != 0 || a.getPopExit() != 0) {
            ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
    }
}
