/*
 * Builds the empty page in code from its arguments. The whole page is the tap target for
 * reloading.
 */
package com.jaldavia.mobile.ui.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The empty page: a picture and a message; tapping the page calls the reload listener.
 */
public class NoDataFragment extends StatusFragment {
    private static final String ARG_NO_DATA_RES = "noDataRes";
    private static final String ARG_MESSAGE = "message";

    /**
     * noDataRes: the drawable shown (0 for none); msg: the text, or "暂无数据" when empty.
     */
    public static NoDataFragment newInstance(int noDataRes, CharSequence msg) {
        NoDataFragment fragment = new NoDataFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NO_DATA_RES, noDataRes);
        // Stored as a CharSequence, so styled text keeps its spans.
        args.putCharSequence(ARG_MESSAGE, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, the empty Bundle yields 0 for the drawable and null for the message.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = column(inflater.getContext());
        addImage(layout, args.getInt(ARG_NO_DATA_RES));
        CharSequence msg = args.getCharSequence(ARG_MESSAGE);
        // TextUtils.isEmpty treats both a null message and "" as empty, so either shows the
        // default text.
        addText(layout, TextUtils.isEmpty(msg) ? "暂无数据" : msg);
        // The listener is read when the tap happens, so one set after the view is created still
        // works. While it is null, taps do nothing.
        layout.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.onClick(v);
            }
        });
        return layout;
    }
}
