package com.jaldavia.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment over one layout: onCreateView inflates getLayoutId() and hands its ViewHolder
 * to initView and then convert, where subclasses find and fill their views. onStart gives the
 * window a transparent background and the size from getDialogWidth()/getDialogHeight().
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Finds the views; called before convert.
     */
    public void initView(ViewHolder holder) {
    }

    /**
     * Fills the views.
     */
    public void convert(ViewHolder holder) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewHolder holder = new ViewHolder(view);
        initView(holder);
        convert(holder);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
    }

    /**
     * Window width in pixels, or a WindowManager.LayoutParams size constant.
     */
    protected int getDialogWidth() {
        return getWidth();
    }

    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
