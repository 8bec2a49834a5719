/*
 * Connects GiftShopActivity's annotated fields and click handlers to its layout. ButterKnife.bind
 * in the activity finds this class by name and runs the constructor. The constructor looks up each
 * view by id, casts it into the target's field and attaches listeners that forward taps on the
 * give, buy and knapsack views to the activity. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once.
 */
package com.jaldavia.gift.shop.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.me.bills.view.NoScrollViewPager;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;
import com.opensource.svgaplayer.SVGAImageView;

public class GiftShopActivity_ViewBinding implements Unbinder {
    private GiftShopActivity target;

    /**
     * Kept so unbind can detach the listeners.
     */
    private View btnGiftGiveView;
    private View btnGiftBuyView;
    private View knapsackView;

    @UiThread
    public GiftShopActivity_ViewBinding(final GiftShopActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mGiftShopTabIndicator = Utils.findRequiredViewAsType(source, R.id.gift_shop_tab_indicator, "field 'mGiftShopTabIndicator'", MagicIndicator.class);
        target.mGiftShopPage = Utils.findRequiredViewAsType(source, R.id.gift_shop_pager, "field 'mGiftShopPage'", NoScrollViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.mGiftSvga = Utils.findRequiredViewAsType(source, R.id.gift_svga, "field 'mGiftSvga'", SVGAImageView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mHeadImg'", CircleImageView.class);
        target.mHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_head_wear, "field 'mHeadWear'", SVGAImageView.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", ConstraintLayout.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvCarPrice'", TextView.class);
        target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvRemainTime'", TextView.class);
        // The give button is both stored in a field and given a listener, so its description names
        // both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_gift_give, "field 'btnGiftGive' and method 'onBtnGiftGiveClick'");
        target.btnGiftGive = Utils.castView(view, R.id.btn_gift_give, "field 'btnGiftGive'", TextView.class);
        btnGiftGiveView = view;
        // DebouncingOnClickListener drops rapid repeated taps before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnGiftGiveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gift_buy, "field 'btnGiftBuy' and method 'onBtnGiftBuyClick'");
        target.btnGiftBuy = Utils.castView(view, R.id.btn_gift_buy, "field 'btnGiftBuy'", TextView.class);
        btnGiftBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnGiftBuyClick();
            }
        });
        // The knapsack view has a click handler but no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_gift_shop_knapsack, "method 'onKnapsackClicked'");
        knapsackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKnapsackClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        GiftShopActivity target = this.target;
        // Because target is nulled on the first call, a second unbind fails here instead of
        // writing to the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftShopTabIndicator = null;
        target.mGiftShopPage = null;
        target.toolbar = null;
        target.mGiftSvga = null;
        target.mHeadImg = null;
        target.mHeadWear = null;
        target.mBottomView = null;
        target.tvCarPrice = null;
        target.tvRemainTime = null;
        target.btnGiftGive = null;
        target.btnGiftBuy = null;

        // Listeners are removed so the views stop referencing the activity.
        btnGiftGiveView.setOnClickListener(null);
        btnGiftGiveView = null;
        btnGiftBuyView.setOnClickListener(null);
        btnGiftBuyView = null;
        knapsackView.setOnClickListener(null);
        knapsackView = null;

    }
}
