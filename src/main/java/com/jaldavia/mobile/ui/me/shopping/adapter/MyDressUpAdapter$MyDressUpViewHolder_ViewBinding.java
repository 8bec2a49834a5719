/*
 * Connects the four views of a MyDressUpViewHolder (icon, name, remaining time and play button) to
 * their ids in the item layout with ButterKnife, and lets go of them in unbind. Each lookup throws
 * if the id is absent or holds another view type, and the message names the field. unbind drops
 * the target before clearing the fields, so calling it a second time throws IllegalStateException.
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

public class MyDressUpAdapter$MyDressUpViewHolder_ViewBinding implements Unbinder {

    private MyDressUpAdapter.MyDressUpViewHolder target;

    @UiThread
    public MyDressUpAdapter$MyDressUpViewHolder_ViewBinding(MyDressUpAdapter.MyDressUpViewHolder target, View source) {
        this.target = target;
        target.ivMyDressUpIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_dress_up_icon, "field 'ivMyDressUpIcon'", ImageView.class);
        target.tvMyDressUpName = Utils.findRequiredViewAsType(source, R.id.tv_my_dress_up_name, "field 'tvMyDressUpName'", TextView.class);
        target.tvMyDressUpTime = Utils.findRequiredViewAsType(source, R.id.tv_my_dress_up_time, "field 'tvMyDressUpTime'", TextView.class);
        target.ivPlayMyDressUp = Utils.findRequiredViewAsType(source, R.id.iv_play_my_dress_up, "field 'ivPlayMyDressUp'", ImageView.class);
    }

    @Override
   @CallSuper
    public void unbind() {
        MyDressUpAdapter.MyDressUpViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the null check above.
        this.target = null;
        target.ivMyDressUpIcon = null;
        target.tvMyDressUpName = null;
        target.tvMyDressUpTime = null;
        target.ivPlayMyDressUp = null;
    }
}
