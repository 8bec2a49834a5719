/*
 * Connects IntimateFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that connection in unbind. The constructor looks up each view by id and
 * stores it in the matching fragment field. For clickable views it attaches a debouncing listener
 * that calls the fragment's handler method. Each clickable view is also kept in a field of this
 * class, so unbind can remove its listener. unbind may run only once, because a second call
 * throws.
 */
package com.jaldavia.user.main.data.intimate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class IntimateFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is the guard against a second unbind.
     */
    private IntimateFragment target;

    /**
     * Views that carry listeners, kept so unbind can clear them. playIconView has no fragment
     * field, so this class is the only holder of it.
     */
    private View shopLayoutView;
    private View shopIconView;
    private View rememberView;
    private View playView;
    private View playHeView;
    private View playIconView;

    @UiThread
    public IntimateFragment_ViewBinding(final IntimateFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // is not of the requested class.
        target.userIvLogo = Utils.findRequiredViewAsType(source, R.id.user_iv_intimate_logo, "field 'userIvLogo'", ImageView.class);
        target.userIvRememberIcon = Utils.findRequiredViewAsType(source, R.id.user_iv_intimate_remember_icon, "field 'userIvRememberIcon'", ImageView.class);
        // For a view that is both a field and a click target, the view is found once, cast for the
        // field, and the same instance receives the listener.
        View viewLl_shop = Utils.findRequiredView(source, R.id.user_ll_intimate_shop, "field 'userLlShop' and method 'onUserLlShopClicked'");
        target.userLlShop = Utils.castView(viewLl_shop, R.id.user_ll_intimate_shop, "field 'userLlShop'", LinearLayout.class);
        shopLayoutView = viewLl_shop;
        // A debouncing listener ignores rapid repeat clicks, so a double tap opens the shop only
        // once.
        viewLl_shop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlShopClicked();
            }
        });
        View viewIv_shop = Utils.findRequiredView(source, R.id.user_iv_intimate_shop_icon, "field 'userIvShopIcon' and method 'onUserIvShopIconClicked'");
        target.userIvShopIcon = Utils.castView(viewIv_shop, R.id.user_iv_intimate_shop_icon, "field 'userIvShopIcon'", ImageView.class);
        shopIconView = viewIv_shop;
        viewIv_shop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvShopIconClicked();
            }
        });
        // These views are plain fields with no click handler, so no listener is attached and no
        // extra reference is kept.
        target.userRvFriend = Utils.findRequiredViewAsType(source, R.id.user_rv_intimate_friend, "field 'userRvFriend'", RecyclerView.class);
        target.userTvCount = Utils.findRequiredViewAsType(source, R.id.user_tv_intimate_count, "field 'userTvCount'", TextView.class);
        target.userLlMe = Utils.findRequiredViewAsType(source, R.id.user_ll_intimate_me, "field 'userLlMe'", LinearLayout.class);
        target.userTvHeNo = Utils.findRequiredViewAsType(source, R.id.user_tv_intimate_he_no, "field 'userTvHeNo'", TextView.class);
        target.userTvRemember = Utils.findRequiredViewAsType(source, R.id.user_tv_intimate_remember, "field 'userTvRemember'", TextView.class);
        target.userTvTittle = Utils.findRequiredViewAsType(source, R.id.user_tv_intimate_tittle, "field 'userTvTittle'", TextView.class);
        target.userRlHe = Utils.findRequiredViewAsType(source, R.id.user_rl_intimate_he, "field 'userRlHe'", RelativeLayout.class);
        target.userLlInfo = Utils.findRequiredViewAsType(source, R.id.user_ll_intimate_info, "field 'userLlInfo'", LinearLayout.class);
        View viewLl_remember = Utils.findRequiredView(source, R.id.user_ll_intimate_remember, "field 'userLlRemember' and method 'onUserLlRememberClicked'");
        target.userLlRemember = Utils.castView(viewLl_remember, R.id.user_ll_intimate_remember, "field 'userLlRemember'", LinearLayout.class);
        rememberView = viewLl_remember;
        viewLl_remember.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlRememberClicked();
            }
        });

        View viewLl_play = Utils.findRequiredView(source, R.id.user_ll_intimate_play, "field 'userLlPlay' and method 'onUserLlPlayClicked'");
        target.userLlPlay = Utils.castView(viewLl_play, R.id.user_ll_intimate_play, "field 'userLlPlay'", LinearLayout.class);
        playView = viewLl_play;
        viewLl_play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlPlayClicked();
            }
        });
        target.userLlBottom = Utils.findRequiredViewAsType(source, R.id.user_ll_intimate_bottom, "field 'userLlBottom'", LinearLayout.class);
        // The other-profile play bar forwards to onUserIvIntimatePlayHeClicked, which opens the
        // same web page as the play icon and the play block.
        View viewLl_he_play = Utils.findRequiredView(source, R.id.user_ll_intimate_he_play, "field 'userLlHePlay' and method 'onUserIvIntimatePlayHeClicked'");
        target.userLlHePlay = Utils.castView(viewLl_he_play, R.id.user_ll_intimate_he_play, "field 'userLlHePlay'", LinearLayout.class);
        playHeView = viewLl_he_play;
        viewLl_he_play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvIntimatePlayHeClicked();
            }
        });
        // The play icon is bound only for its click handler; the fragment has no field for it.
        playIconView = Utils.findRequiredView(source, R.id.user_iv_intimate_play, "method 'onUserIvIntimatePlayClicked'");
        playIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvIntimatePlayClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the fragment's fields be cleared after the shared reference is set to
        // null.
        IntimateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any fragment code that touches these fields gets null instead of a view from
        // the discarded layout.
        target.userIvLogo = null;
        target.userIvRememberIcon = null;
        target.userLlShop = null;
        target.userIvShopIcon = null;
        target.userRvFriend = null;
        target.userTvCount = null;
        target.userLlMe = null;
        target.userTvHeNo = null;
        target.userTvRemember = null;
        target.userTvTittle = null;
        target.userRlHe = null;
        target.userLlInfo = null;
        target.userLlRemember = null;
        target.userLlPlay = null;
        target.userLlBottom = null;
        target.userLlHePlay = null;

        // Each listener captures target, so removing the listeners stops the views from keeping
        // the fragment reachable.
        shopLayoutView.setOnClickListener(null);
        shopLayoutView = null;
        shopIconView.setOnClickListener(null);
        shopIconView = null;
        rememberView.setOnClickListener(null);
        rememberView = null;
        playView.setOnClickListener(null);
        playView = null;
        playHeView.setOnClickListener(null);
        playHeView = null;
        playIconView.setOnClickListener(null);
        playIconView = null;
    }

}
