/*
 * Connects ExchangeToolFragment's three view fields to views found by id in a given root view, and
 * clears them again on unbind. The constructor fails if any of the views is missing or has the
 * wrong type. Unbind works only once per instance: a second call finds target already null and
 * throws IllegalStateException.
 */
package com.jaldavia.user.task.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.user.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ExchangeToolFragment_ViewBinding implements Unbinder {
    private ExchangeToolFragment target;

    @UiThread
    public ExchangeToolFragment_ViewBinding(ExchangeToolFragment target, View source) {
        this.target = target;
        target.userTvGold = Utils.findRequiredViewAsType(source, R.id.user_tv_exchange_gold, "field 'userTvGold'", TextView.class);
        target.userRvRecycler = Utils.findRequiredViewAsType(source, R.id.user_rv_exchange_recycler, "field 'userRvRecycler'", RecyclerView.class);
        target.userSvga = Utils.findRequiredViewAsType(source, R.id.user_svga_exchange, "field 'userSvga'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeToolFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later unbind call fail fast.
        this.target = null;
        target.userTvGold = null;
        target.userRvRecycler = null;
        target.userSvga = null;
    }
}
