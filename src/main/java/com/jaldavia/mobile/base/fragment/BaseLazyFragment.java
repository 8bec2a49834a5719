package com.jaldavia.mobile.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment that loads its data only when first shown to the user: in a ViewPager, when its page
 * becomes the visible one; elsewhere, as soon as its view exists. onLazyLoad runs once per view,
 * so a page whose view was destroyed loads again when it comes back.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean lazyLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyLoaded = false;
    }

    private void tryLazyLoad() {
        if (viewCreated && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * First shown: sets up the child pages, then loads the data.
     */
    protected void onLazyLoad() {
        loadFragments();
        onLazyLoadData();
    }

    protected void loadFragments() {
    }

    protected void onLazyLoadData() {
    }
}
