/*
 * Builds the load-failed page in code from its arguments. The retry button comes from
 * StatusFragment's addReloadButton.
 */
package com.jaldavia.mobile.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The load-failed page: a picture, a message and a retry button that calls the reload listener.
 */
public class ReloadFragment extends StatusFragment {
    private static final String ARG_RELOAD_RES = "reloadRes";
    private static final String ARG_BUTTON_TEXT_RES = "buttonTextRes";

    /**
     * reloadRes: the drawable shown (0 for none); buttonTextRes: the button's string (0 for
     * "重新加载").
     */
    public static ReloadFragment newInstance(int reloadRes, int buttonTextRes) {
        ReloadFragment fragment = new ReloadFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RELOAD_RES, reloadRes);
        // Stores the string resource id rather than the text. It is resolved when the view is
        // created, so it follows the current configuration.
        args.putInt(ARG_BUTTON_TEXT_RES, buttonTextRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, both ids read as 0, so the page shows no custom picture and the
        // default button text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = column(inflater.getContext());
        addImage(layout, args.getInt(ARG_RELOAD_RES));
        addText(layout, "加载失败");
        int buttonTextRes = args.getInt(ARG_BUTTON_TEXT_RES);
        // For example, 0 gives "重新加载", while any other id is looked up with getString.
        addReloadButton(layout, buttonTextRes != 0 ? getString(buttonTextRes) : "重新加载");
        return layout;
    }
}
