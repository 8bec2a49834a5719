package com.jaldavia.mobile.base.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalvenix.core.log.L;

/**
 * Base dialog fragment whose show and dismiss also work after the host has saved its state (the
 * change is then not kept across a re-creation).
 */
public class BaseDialogFragment extends DialogFragment {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        if (!isAdded()) {
            // Not shown (or already gone): nothing to dismiss.
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        L.debug(TAG, "onDismiss");
    }
}
