/*
 * rootView is set in onCreateView and cleared in onDestroyView, so it is null outside that span.
 */
package com.jaldavia.ui.baseview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment base: onCreateView inflates getContentViewId() (no view when it is 0) and keeps
 * it in rootView until the view is destroyed.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected static final String TAG = "BaseDialogFragment";

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getContentViewId();
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view itself.
        rootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // It is cleared because the fragment can outlive its view, and holding the reference would
        // keep the old view hierarchy in memory.
        rootView = null;
    }

    @LayoutRes
    public int getContentViewId() {
        return 0;
    }
}
