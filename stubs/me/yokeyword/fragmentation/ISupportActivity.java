// Stand-in for me.yokeyword.fragmentation.ISupportActivity (Fragmentation(x) 1.0.2):
// what an activity working with SupportActivityDelegate provides.
package me.yokeyword.fragmentation;

import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressed();

    /** Called when no fragment consumed the back press. */
    void onBackPressedSupport();

    boolean dispatchTouchEvent(MotionEvent ev);
}
