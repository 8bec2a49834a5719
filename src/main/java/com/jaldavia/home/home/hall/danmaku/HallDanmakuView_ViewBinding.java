/*
 * Binds HallDanmakuView's fields and click handlers to views found in the given source tree. The
 * constructor fills the five view fields, failing through Utils when a view is missing or has the
 * wrong type. It then installs DebouncingOnClickListener instances that call onDanmakuClicked and
 * onHeadClicked. The clickable views are kept in fields so that unbind can detach their listeners
 * and null every target field.
 */
package com.jaldavia.home.home.hall.danmaku;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public class HallDanmakuView_ViewBinding implements Unbinder {
    private HallDanmakuView target;

    private View danmakuClickView;
    private View headClickView;

    @UiThread
    public HallDanmakuView_ViewBinding(final HallDanmakuView target, View source) {
        this.target = target;

        // Each required lookup names the field it fills, so a missing or mistyped view fails with
        // that field in the message.
        target.homeIvFirstAvatar = Utils.findRequiredViewAsType(source,
                R.id.home_iv_first_avatar, "field 'homeIvFirstAvatar'",
                ImageView.class);
        target.homeFlFirstBg = Utils.findRequiredViewAsType(source,
                R.id.home_fl_first_bg, "field 'homeFlFirstBg'",
                FrameLayout.class);
        target.homeMtvFirstNick = Utils.findRequiredViewAsType(source,
                R.id.home_mtv_first_nick, "field 'homeMtvFirstNick'",
                MarqueeTextView.class);
        target.homeTvFirstContent = Utils.findRequiredViewAsType(source,
                R.id.home_tv_first_content, "field 'homeTvFirstContent'",
                TextView.class);

        // The danmaku layout serves as both a field and a click target. It is found once and then
        // cast, and the same instance gets the listener.
        View danmakuView = Utils.findRequiredView(source,
                R.id.home_rl_hall_danmaku, "field 'homeRlDanmaku' and method 'onDanmakuClicked'");
        target.homeRlDanmaku = Utils.castView(danmakuView,
                R.id.home_rl_hall_danmaku, "field 'homeRlDanmaku'",
                RelativeLayout.class);
        // Keeping the clicked view lets unbind remove the listener later, after target's field has
        // been nulled.
        danmakuClickView = danmakuView;
        danmakuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDanmakuClicked();
            }
        });

        // The head background is bound only for its click handler and has no field on
        // HallDanmakuView.
        View headView = Utils.findRequiredView(source,
                R.id.home_view_head_bg, "method 'onHeadClicked'");
        headClickView = headView;
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeadClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        HallDanmakuView target = this.target;
        // A second unbind call fails, because target is nulled before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeIvFirstAvatar = null;
        target.homeFlFirstBg = null;
        target.homeMtvFirstNick = null;
        target.homeTvFirstContent = null;
        target.homeRlDanmaku = null;

        // Listeners are detached before the view references are dropped, so the removed views no
        // longer call back into the old target.
        danmakuClickView.setOnClickListener(null);
        danmakuClickView = null;
        headClickView.setOnClickListener(null);
        headClickView = null;

    }
}
