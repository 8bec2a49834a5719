/*
 * Connects HomePageFragment's RecyclerView field to the view in its layout and clears the field on
 * unbind. unbind may be called only once per binding.
 */
package com.jaldavia.home.home.hall.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

/**
 * HomePageFragment_ViewBinding
 *
 */
public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // Looks up the view by id and checks that it is a RecyclerView, failing at bind time
        // instead of leaving the field null.
        target.homeRvPageRecycler = Utils.findRequiredViewAsType(source, R.id.home_rv_page_recycler, "field 'homeRvPageRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeRvPageRecycler = null;
    }
}
