// Stand-in for me.yokeyword.fragmentation.SupportFragmentDelegate (Fragmentation(x) 1.0.2):
// the fragment side of Fragmentation. It tracks whether the fragment is really shown (resumed,
// not hidden, user-visible hint set, parent shown) and calls the fragment's onLazyInitView (once
// per view, before the first onSupportVisible), onSupportVisible and onSupportInvisible, also for
// its child ISupportFragments; it posts onEnterAnimationEnd once the view is set up and hands a
// startForResult result to the starter when the fragment is popped. Its own onXxx hooks of the
// ISupportFragment methods are the default (empty) behaviour.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Only the lifecycle and visibility side is here; the library's delegate also carries the
 * fragment's own start, pop and startForResult calls, which this class lacks.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity mActivity;
    private ISupportActivity mSupport;
    private Bundle mSaveInstanceState;
    private boolean mIsSupportVisible;
    private boolean mIsFirstVisible = true;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.mSupportF = support;
        this.mFragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (activity instanceof ISupportActivity) {
            mSupport = (ISupportActivity) activity;
        }
        mActivity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    /** Null: the transaction's own animation (if any) is used. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        View view = mFragment.getView();
        if (view != null && view.getBackground() == null && mSupport != null) {
            int background = mSupport.getSupportDelegate().getDefaultFragmentBackground();
            if (background != 0) {
                view.setBackgroundResource(background);
            }
        }
        final Bundle saved = savedInstanceState;
        // Posted to run on the next main-loop turn; the library instead calls onEnterAnimationEnd
        // once the fragment's enter animation has finished.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFragment.getView() != null) {
                    mSupportF.onEnterAnimationEnd(saved);
                }
            }
        });
    }

    /**
     * Writes nothing to outState, unlike the library, which saves the fragment's hidden flag and
     * animator there so they survive recreation.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        if (!mIsSupportVisible && isShownToUser()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    public void onDestroyView() {
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
        mIsFirstVisible = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** When popped after startForResult, the starting fragment gets onFragmentResult (RESULT_CANCELED, no data). */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        Bundle args = mFragment.getArguments();
        if (args == null || !args.containsKey(SupportActivityDelegate.KEY_REQUEST_CODE) || !mFragment.isRemoving()) {
            return;
        }
        FragmentManager fm = mFragment.getFragmentManager();
        String from = args.getString(SupportActivityDelegate.KEY_REQUEST_FROM);
        Fragment starter = fm == null || from == null ? null : fm.findFragmentByTag(from);
        // The library instead passes on the result code and Bundle the popped fragment set with
        // setFragmentResult; no such call exists here.
        if (starter instanceof ISupportFragment) {
            ((ISupportFragment) starter).onFragmentResult(args.getInt(SupportActivityDelegate.KEY_REQUEST_CODE), ISupportFragment.RESULT_CANCELED, null);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (mIsSupportVisible) {
                dispatchSupportVisible(false);
            }
        } else if (!mIsSupportVisible && mFragment.isResumed() && isShownToUser()) {
            dispatchSupportVisible(true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!mFragment.isResumed()) {
            return;
        }
        if (isVisibleToUser && !mIsSupportVisible && isShownToUser()) {
            dispatchSupportVisible(true);
        } else if (!isVisibleToUser && mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /** The activity's animator. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return mSupport != null ? mSupport.getFragmentAnimator() : new FragmentAnimator();
    }

    /** Not consumed: the back press goes on to the parent fragment or the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    private boolean isShownToUser() {
        if (mFragment.isHidden() || !mFragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = mFragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    void dispatchSupportVisible(boolean visible) {
        if (visible == mIsSupportVisible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
        if (!mFragment.isAdded()) {
            return;
        }
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment) {
                SupportFragmentDelegate delegate = ((ISupportFragment) child).getSupportDelegate();
                if (!visible) {
                    delegate.dispatchSupportVisible(false);
                } else if (child.isResumed() && delegate.isShownToUser()) {
                    delegate.dispatchSupportVisible(true);
                }
            }
        }
    }
}
