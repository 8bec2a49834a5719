/*
 * Connects the two views of a MyEquipmentDressUpViewHolder, the dress-up image and its type name,
 * to their layout ids with ButterKnife, and clears them in unbind. A missing or mistyped view
 * makes the constructor throw with the field named in the message. A second unbind throws
 * IllegalStateException because target is nulled on the first.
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

public class MyEquipmentDressUpAdapter$MyEquipmentDressUpViewHolder_ViewBinding implements Unbinder {

    private MyEquipmentDressUpAdapter.MyEquipmentDressUpViewHolder target;

    @UiThread
    public MyEquipmentDressUpAdapter$MyEquipmentDressUpViewHolder_ViewBinding(MyEquipmentDressUpAdapter.MyEquipmentDressUpViewHolder target, View source) {
        this.target = target;
        target.ivDressUp = Utils.findRequiredViewAsType(source, R.id.iv_dress_up, "field 'ivDressUp'", ImageView.class);
        target.tvDressUpTypeName = Utils.findRequiredViewAsType(source, R.id.tv_dress_up_type_name, "field 'tvDressUpTypeName'", TextView.class);
    }

    @Override
   @CallSuper
    public void unbind() {
        MyEquipmentDressUpAdapter.MyEquipmentDressUpViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivDressUp = null;
        target.tvDressUpTypeName = null;
    }
}
