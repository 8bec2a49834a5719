package com.jaldavia.ui.baseview;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment that forwards its lifecycle callbacks and every ISupportFragment method straight to one
 * SupportFragmentDelegate.
 */
public class BaseFragmentation extends Fragment implements ISupportFragment {
    /**
     * Created with the field, so the delegate exists before any lifecycle callback arrives.
     */
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    protected FragmentActivity activity;

    @Override
    public SupportFragmentDelegate m() {
        return delegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.a(activity);
        // Read only after the delegate has been handed the activity.
        this.activity = delegate.l();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.a(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.b(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.b();
    }

    @Override
    public void onDestroyView() {
        // In onDestroyView and onDestroy the delegate runs before super, whereas every other
        // callback calls super first.
        delegate.c();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.d();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.b(isVisibleToUser);
    }

    @Override
    public void a(Bundle bundle) {
        delegate.d(bundle);
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        delegate.e(savedInstanceState);
    }

    @Override
    public void k() {
        delegate.e();
    }

    @Override
    public void l() {
        delegate.f();
    }

    @Override
    public final boolean n() {
        return delegate.g();
    }

    @Override
    public FragmentAnimator o() {
        return delegate.h();
    }

    @Override
    public boolean p() {
        return delegate.j();
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        delegate.a(requestCode, resultCode, data);
    }

    @Override
    public void c(Bundle fragment) {
        delegate.f(fragment);
    }
}
