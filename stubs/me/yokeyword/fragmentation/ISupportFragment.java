// Stand-in for me.yokeyword.fragmentation.ISupportFragment (Fragmentation(x) 1.0.2):
// what a fragment working with SupportFragmentDelegate provides.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    int RESULT_CANCELED = 0;

    SupportFragmentDelegate getSupportDelegate();

    /** Called once the enter transition is over (right after the view is set up, no animation here). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Called before the first onSupportVisible of each view. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    /** Returns true if the fragment consumed the back press. */
    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Receives the arguments of a SINGLETOP/SINGLETASK start that reused this fragment. */
    void onNewBundle(Bundle args);
}
