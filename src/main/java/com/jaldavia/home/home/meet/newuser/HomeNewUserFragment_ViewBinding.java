/*
 * Connects HomeNewUserFragment's recycler field to its view by id and releases it again on unbind.
 */
package com.jaldavia.home.home.meet.newuser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

public class HomeNewUserFragment_ViewBinding implements Unbinder {
    private HomeNewUserFragment target;

    @UiThread
    public HomeNewUserFragment_ViewBinding(HomeNewUserFragment target, View view) {
        this.target = target;

        // Throws at once if the id is missing from the layout or the view is not a RecyclerView.
        target.homeRvNewRecycler = Utils.findRequiredViewAsType(view, R.id.home_rv_new_recycler, "field 'homeRvNewRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewUserFragment target = this.target;
        // The target is cleared on the first unbind, so a second unbind throws
        // IllegalStateException rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeRvNewRecycler = null;
    }
}
