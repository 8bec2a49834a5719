/*
 * Binds GiftCarAdapter.ViewHolder's view fields to children of an item layout, then clears them
 * again. The constructor looks up each id in source and casts the view to the field's type.
 * ButterKnife's findRequiredViewAsType throws if an id is absent or has the wrong type, and names
 * the field in its message. unbind nulls every field and may run only once.
 */
package com.jaldavia.gift.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;

public class GiftCarAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind uses null here to detect a repeated call.
     */
    private GiftCarAdapter.ViewHolder target;

    @UiThread
    public GiftCarAdapter$ViewHolder_ViewBinding(final GiftCarAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted text is the field description used in the failure message for a missing or
        // mistyped view.
        target.ivCarTag = Utils.findRequiredViewAsType(source, R.id.ic_car_tag, "field 'ivCarTag'", ImageView.class);
        target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tvCarTime'", TextView.class);
        target.ivCarStyle = Utils.findRequiredViewAsType(source, R.id.iv_car_style, "field 'ivCarStyle'", ImageView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);

        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.ivGiftLabel = Utils.findRequiredViewAsType(source, R.id.iv_gift_label, "field 'ivGiftLabel'", ImageView.class);
        target.llShopTime = Utils.findRequiredViewAsType(source, R.id.ll_shop_time, "field 'llShopTime'", LinearLayout.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        GiftCarAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer holds the holder.
        this.target = null;

        target.ivCarTag = null;
        target.tvCarTime = null;
        target.ivCarStyle = null;
        target.tvCarPrice = null;
        target.tvCarName = null;

        target.play = null;
        target.rootView = null;
        target.ivGiftLabel = null;
        target.llShopTime = null;


    }
}
