/*
 * Connects HomeMicFragment's recycler field to its view by id and releases it again on unbind.
 */
package com.jaldavia.home.home.meet.mic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

public class HomeMicFragment_ViewBinding implements Unbinder {
    private HomeMicFragment target;

    @UiThread
    public HomeMicFragment_ViewBinding(HomeMicFragment target, View source) {
        this.target = target;

        // This lookup fails at once if the id is missing or the view is not a RecyclerView.
        target.homeRvMicRecycler = Utils.findRequiredViewAsType(source, R.id.home_rv_mic_recycler, "field 'homeRvMicRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMicFragment target = this.target;
        // The stored target is set to null on the first unbind, so a second call throws instead of
        // failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeRvMicRecycler = null;
    }
}
