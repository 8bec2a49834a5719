/*
 * Connects BosomFriendActivity's annotated fields and click handlers to views in the layout. The
 * constructor finds each required view by id and assigns it to the activity field. For the four
 * clickable views it also installs a debouncing listener that calls the matching handler, and it
 * keeps its own references to those four views so unbind can remove the listeners. unbind clears
 * the activity's fields and the listeners, and it may run only once per binding.
 */
package com.jaldavia.user.main.data.intimate.bosom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class BosomFriendActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Null means the bindings were already released.
     */
    private BosomFriendActivity target;

    /**
     * These four references exist only so unbind can detach the listeners set on these views.
     */
    private View backView;
    private View friendTabView;
    private View hisTabView;
    private View explainView;

    @UiThread
    public BosomFriendActivity_ViewBinding(final BosomFriendActivity target, View source) {
        this.target = target;

        // The description string names both the field and the method, so a failed lookup reports
        // which binding needs this id.
        View backView = Utils.findRequiredView(source, R.id.user_iv_bosom_back, "field 'userIvBosomBack' and method 'onUserIvBosomBackClicked'");
        target.userIvBosomBack = Utils.castView(backView, R.id.user_iv_bosom_back, "field 'userIvBosomBack'", ImageView.class);
        this.backView = backView;
        // DebouncingOnClickListener filters rapid repeated taps and forwards the accepted one to
        // doClick, which calls the activity handler.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvBosomBackClicked();
            }
        });
        View friendTabView = Utils.findRequiredView(source, R.id.user_tv_bosom_friend, "field 'userTvBosomFriend' and method 'onUserTvBosomFriendClicked'");
        target.userTvBosomFriend = Utils.castView(friendTabView, R.id.user_tv_bosom_friend, "field 'userTvBosomFriend'", TextView.class);
        this.friendTabView = friendTabView;
        friendTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvBosomFriendClicked();
            }
        });
        View hisTabView = Utils.findRequiredView(source, R.id.user_tv_bosom_his, "field 'userTvBosomHis' and method 'onUserTvBosomHisClicked'");
        target.userTvBosomHis = Utils.castView(hisTabView, R.id.user_tv_bosom_his, "field 'userTvBosomHis'", TextView.class);
        this.hisTabView = hisTabView;
        hisTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvBosomHisClicked();
            }
        });
        View explainView = Utils.findRequiredView(source, R.id.user_tv_bosom_explain, "field 'userTvBosomExplain' and method 'onUserTvBosomExplainClicked'");
        target.userTvBosomExplain = Utils.castView(explainView, R.id.user_tv_bosom_explain, "field 'userTvBosomExplain'", TextView.class);
        this.explainView = explainView;
        explainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvBosomExplainClicked();
            }
        });
        // The pager gets no listener here. Its page callbacks are set up in the activity's
        // initViewPager.
        target.userVpPager = Utils.findRequiredViewAsType(source, R.id.user_vp_bosom_pager, "field 'userVpPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local so the field can be nulled at once. A second unbind call
        // then throws IllegalStateException instead of clearing again.
        BosomFriendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.userIvBosomBack = null;
            target.userTvBosomFriend = null;
            target.userTvBosomHis = null;
            target.userTvBosomExplain = null;
            target.userVpPager = null;

            // Listeners are removed before the references are dropped, so these views stop calling
            // into the released activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.friendTabView.setOnClickListener(null);
            this.friendTabView = null;
            this.hisTabView.setOnClickListener(null);
            this.hisTabView = null;
            this.explainView.setOnClickListener(null);
            this.explainView = null;
        }
    }
}
