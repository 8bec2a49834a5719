/*
 * Fills GiveGoodsActivity's toolbar, indicator and pager fields from a source view, and clears
 * them again on unbind.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;

public class GiveGoodsActivity_ViewBinding implements Unbinder
{
    private GiveGoodsActivity activity;

    @UiThread
    public GiveGoodsActivity_ViewBinding(GiveGoodsActivity activity, View source)
    {
        this.activity = activity;

        // Each lookup is required and typed, so a missing id or a view of the wrong class fails
        // here at bind time.
        activity.mToolBar = Utils.findRequiredViewAsType(source ,R.id.toolbar ,"field 'mToolBar'" ,BaseToolBar.class);
        activity.giveGoodsIndicator = Utils.findRequiredViewAsType(source ,R.id.give_goods_indicator ,"field 'giveGoodsIndicator'" ,MagicIndicator.class);
        activity.vpGiveGoods = Utils.findRequiredViewAsType(source ,R.id.vp_give_goods ,"field 'vpGiveGoods'" ,ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GiveGoodsActivity activity = this.activity;
        // unbind may only run once; after the first call the activity reference is null and any
        // later call throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mToolBar = null;
        activity.giveGoodsIndicator = null;
        activity.vpGiveGoods = null;
    }
}
