package com.jaldavia.mobile.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The no-network page: a message and a retry button that calls the reload listener.
 */
public class NetworkErrorFragment extends StatusFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = column(inflater.getContext());
        addText(layout, "网络异常，请检查网络设置");
        addReloadButton(layout, "重新加载");
        return layout;
    }
}
