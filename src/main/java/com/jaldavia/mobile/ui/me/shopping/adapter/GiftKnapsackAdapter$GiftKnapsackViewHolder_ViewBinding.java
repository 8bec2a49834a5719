/*
 * Connects each view of a GiftKnapsackViewHolder to its widget in the item layout through
 * ButterKnife, and lets go of them again on unbind. The constructor looks up every view by id and
 * casts it. unbind nulls the same five fields, so the holder no longer holds the views.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;

public class GiftKnapsackAdapter$GiftKnapsackViewHolder_ViewBinding implements Unbinder {

    private GiftKnapsackAdapter.GiftKnapsackViewHolder target;

    @UiThread
    public GiftKnapsackAdapter$GiftKnapsackViewHolder_ViewBinding(GiftKnapsackAdapter.GiftKnapsackViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when the layout lacks the id or
        // the view has another type, so the layout and the holder must stay in step.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    }

    @Override
   @CallSuper
    public void unbind() {
        GiftKnapsackAdapter.GiftKnapsackViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvCount = null;
        target.play = null;
    }
}
