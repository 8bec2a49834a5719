/*
 * Builds the loading page in code with StatusFragment's helpers. Both drawable ids travel as
 * fragment arguments, so they are kept when the fragment is recreated.
 */
package com.jaldavia.mobile.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * The loading page: a spinner, with an optional picture above it.
 */
public class LoadingFragment extends StatusFragment {
    private static final String ARG_LOADING_RES = "loadingRes";
    private static final String ARG_PROGRESS_RES = "progressBarRes";

    /**
     * loadingRes: a drawable above the spinner; progressBarRes: the spinner's drawable. 0 for
     * either keeps the default.
     */
    public static LoadingFragment newInstance(int loadingRes, int progressBarRes) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOADING_RES, loadingRes);
        args.putInt(ARG_PROGRESS_RES, progressBarRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, an empty Bundle is used. getInt then returns 0 for both keys, which
        // selects the defaults.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = column(inflater.getContext());
        addImage(layout, args.getInt(ARG_LOADING_RES));
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        int progressRes = args.getInt(ARG_PROGRESS_RES);
        // 0 keeps the ProgressBar's default indeterminate drawable.
        if (progressRes != 0) {
            // Resolved with a null theme, so theme attributes inside the drawable are not applied.
            progressBar.setIndeterminateDrawable(getResources().getDrawable(progressRes, null));
        }
        // The spinner is 36 dp square, converted to pixels for this context.
        int size = dp(inflater.getContext(), 36);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        addText(layout, "加载中...");
        return layout;
    }
}
