/*
 * Connects HomeMeFragment to its layout. The constructor looks up each view by id in the given
 * root, stores it in the matching fragment field, and installs click listeners that call the
 * fragment's handler methods. It keeps references to the clicked views so that unbind can detach
 * every listener and null out the fragment's view fields. ButterKnife.bind in
 * HomeMeFragment.bindViews creates the instance; unbind may run once, and a second call throws.
 */
package com.jaldavia.home.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public class HomeMeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null also marks the binding as
     * already cleared.
     */
    private HomeMeFragment target;

    private View ivMeCopyView;
    private View ivMeEditView;
    private View avatarView;
    private View meInfoView;
    private View attentionView;
    private View fansView;
    private View shopView;
    private View moneyView;
    private View momentView;
    private View levelClickView;
    private View activeView;
    private View taskView;
    private View authView;
    private View teenagerView;
    private View feedbackView;
    private View inviteView;
    private View customerView;
    private View settingView;
    private View medalView;

    /**
     * Runs on the main thread. Each lookup throws with the quoted field or method text if the id
     * is not found in source, or, for typed lookups, if the view has another class.
     */
    @UiThread
    public HomeMeFragment_ViewBinding(final HomeMeFragment target, View source) {
        this.target = target;

        // Display-only views are found and cast in one step.
        target.homeIvMeAvatar = Utils.findRequiredViewAsType(source, R.id.home_iv_me_avatar, "field 'homeIvMeAvatar'", ImageView.class);
        target.homeTvMeNick = Utils.findRequiredViewAsType(source, R.id.home_tv_me_nick, "field 'homeTvMeNick'", MarqueeTextView.class);
        target.homeIvMeGender = Utils.findRequiredViewAsType(source, R.id.home_iv_me_gender, "field 'homeIvMeGender'", ImageView.class);
        target.homeIvMeNiceNum = Utils.findRequiredViewAsType(source, R.id.home_iv_me_nice_num, "field 'homeIvMeNiceNum'", ImageView.class);
        target.homeTvMeId = Utils.findRequiredViewAsType(source, R.id.home_tv_me_id, "field 'homeTvMeId'", TextView.class);
        // The copy icon is both a field and a click target, so it is found once, cast for the
        // field, and also kept as ivMeCopyView for unbind.
        View view = Utils.findRequiredView(source, R.id.home_iv_me_copy, "field 'homeIvMeCopy' and method 'onHomeIvMeCopyClicked'");
        target.homeIvMeCopy = Utils.castView(view, R.id.home_iv_me_copy, "field 'homeIvMeCopy'", ImageView.class);
        ivMeCopyView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset it posts to
        // the main thread has run; the fragment's own repeat-click check applies on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the view holds a path to the fragment
                // until unbind clears the listener.
                target.onHomeIvMeCopyClicked();
            }
        });
        // homeIvMedal and homeIvMeMedal are separate views that refreshUserInfo loads with the
        // same label image.
        target.homeIvMedal = Utils.findRequiredViewAsType(source, R.id.home_me_icon_medal, "field 'homeIvMedal'", ImageView.class);
        target.homeIvMeMedal = Utils.findRequiredViewAsType(source, R.id.home_iv_me_medal, "field 'homeIvMeMedal'", ImageView.class);
        target.tvHomeAttentions = Utils.findRequiredViewAsType(source, R.id.home_tv_me_attentions, "field 'tvHomeAttentions'", TextView.class);
        target.tvHomeFans = Utils.findRequiredViewAsType(source, R.id.home_tv_me_fans, "field 'tvHomeFans'", TextView.class);
        target.liveness = Utils.findRequiredViewAsType(source, R.id.home_me_tv_liveness, "field 'liveness'", TextView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.home_lv_me_level, "field 'levelView'", LevelView.class);

        // From here on the views are click targets only, so just a plain View is looked up and no
        // fragment field is set.
        view = Utils.findRequiredView(source, R.id.home_iv_me_edit, "method 'onHomeIvMeEditClicked'");
        ivMeEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeIvMeEditClicked();
            }
        });
        // The avatar frame and the edit icon both end in UIHelper.openUserInfo inside the
        // fragment.
        view = Utils.findRequiredView(source, R.id.home_fl_me_avatar, "method 'onHomeFlMeAvatarClicked'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeFlMeAvatarClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_view_me_info, "method 'onHomeViewMeInfoClicked'");
        meInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeViewMeInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_ll_attention, "method 'onHomeMeLlAttentionClicked'");
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeLlAttentionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_ll_fans, "method 'onHomeMeLlFansClicked'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeLlFansClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv_me_shop, "method 'onHomeIvMeShopClicked'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeIvMeShopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_money, "method 'onHomeMeRlMoneyClicked'");
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlMoneyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_moment, "method 'onHomeMeRlMomentClicked'");
        momentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlMomentClicked();
            }
        });
        // Level entry; the fragment ignores the tap until a level has been received.
        view = Utils.findRequiredView(source, R.id.home_me_rl_level, "method 'onHomeMeRlLevelClicked'");
        levelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlLevelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_active, "method 'onHomeMeRlActiveClicked'");
        activeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlActiveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_task, "method 'onHomeMeRlTaskClicked'");
        taskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlTaskClicked();
            }
        });
        // Real-name entry; its handler reads the profile from the user service itself.
        view = Utils.findRequiredView(source, R.id.home_me_rl_auth, "method 'onHomeMeRlAuthClicked'");
        authView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlAuthClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_teenager, "method 'onHomeMeRlTeenagerClicked'");
        teenagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlTeenagerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_feedback, "method 'onHomeMeRlFeedbackClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlFeedbackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_invite, "method 'onHomeMeRlInviteClicked'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlInviteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_customer, "method 'onHomeMeRlCustomerClicked'");
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlCustomerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_me_rl_setting, "method 'onHomeMeRlSettingClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeMeRlSettingClicked();
            }
        });
        // Last of the 19 click bindings; it maps to onMedalClicked.
        view = Utils.findRequiredView(source, R.id.home_me_rl_medal, "method 'onMedalClicked'");
        medalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMedalClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMeFragment target = this.target;
        // Guards against a second call; target is cleared first so this check fails on any later
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it keeps no reference to the bound views; they must
        // be bound again before refreshUserInfo can run.
        target.homeIvMeAvatar = null;
        target.homeTvMeNick = null;
        target.homeIvMeGender = null;
        target.homeIvMeNiceNum = null;
        target.homeTvMeId = null;
        target.homeIvMeCopy = null;
        target.homeIvMedal = null;
        target.homeIvMeMedal = null;
        target.tvHomeAttentions = null;
        target.tvHomeFans = null;
        target.liveness = null;
        target.levelView = null;

        // Removing each listener breaks the view-to-fragment link made by the captured target, and
        // each cached View reference is then dropped too.
        ivMeCopyView.setOnClickListener(null);
        ivMeCopyView = null;
        ivMeEditView.setOnClickListener(null);
        ivMeEditView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        meInfoView.setOnClickListener(null);
        meInfoView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        momentView.setOnClickListener(null);
        momentView = null;
        levelClickView.setOnClickListener(null);
        levelClickView = null;
        activeView.setOnClickListener(null);
        activeView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        authView.setOnClickListener(null);
        authView = null;
        teenagerView.setOnClickListener(null);
        teenagerView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        medalView.setOnClickListener(null);
        medalView = null;
    }
}
