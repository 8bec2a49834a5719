/*
 * Subclasses supply a layout id and fill the inflated view in bindView. The fragment lifecycle
 * calls onCreate, then onCreateView, then onStart. That order lets the title-less style be set
 * before the dialog is built, and lets the window be sized only once it exists.
 */
package com.qualerix.library_ui.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qualerix.library_ui.widget.ViewHolder;

/**
 * Dialog fragment over one layout: onCreateView inflates getLayoutId() and bindView fills it
 * through a ViewHolder. The window is transparent, 80% of the screen wide.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindView(ViewHolder holder);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which happens after onCreate.
        // Theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs on every onCreateView, so a recreated fragment fills its new views again.
        bindView(new ViewHolder(view));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog or no window means nothing to size, so the block is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On a 1080 px wide screen the window becomes 864 px wide. The height follows the
            // content, and the transparent background leaves only the layout's own background
            // drawn.
            window.setLayout((int) (metrics.widthPixels * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
