/*
 * Looks up each annotated view of a DataView inside a source view, stores it in the matching
 * field, and attaches click listeners to the four clickable views that forward to DataView's
 * handlers. Those four views are kept so unbind can detach their listeners. unbind clears every
 * field and may run only once; a second call throws.
 */
package com.jaldavia.user.main.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.user.R;
import com.opensource.svgaplayer.SVGAImageView;

public class DataView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null state is what makes a second unbind throw.
     */
    private DataView target;
    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View attentionView;
    private View fansView;
    private View copyIdView;
    private View infoVoiceView;

    @UiThread
    public DataView_ViewBinding(DataView target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type, with the field named in the
        // message.
        target.userTvDataName = Utils.findRequiredViewAsType(source, R.id.user_tv_data_name, "field 'userTvDataName'", TextView.class);
        target.userLlDataLevel = Utils.findRequiredViewAsType(source, R.id.user_ll_data_level, "field 'userLlDataLevel'", LevelView.class);
        target.userTvAttentions = Utils.findRequiredViewAsType(source, R.id.user_tv_attentions, "field 'userTvAttentions'", TextView.class);
        // One lookup serves both the field and the click handler, so the listener goes on the same
        // view that the field holds.
        view = Utils.findRequiredView(source, R.id.user_me_ll_attention, "field 'userMeLlAttention' and method 'onUserAttentionClicked'");
        target.userMeLlAttention = Utils.castView(view, R.id.user_me_ll_attention, "field 'userMeLlAttention'", LinearLayout.class);
        attentionView = view;
        // The debouncing listener suppresses a click that arrives right after another one.
        // DataView adds its own 500 ms per-view limit for the follow and fans views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserAttentionClicked();
            }
        });
        target.userTvFans = Utils.findRequiredViewAsType(source, R.id.user_tv_fans, "field 'userTvFans'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_me_ll_fans, "field 'userMeLlFans' and method 'onUserFansClicked'");
        target.userMeLlFans = Utils.castView(view, R.id.user_me_ll_fans, "field 'userMeLlFans'", LinearLayout.class);
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserFansClicked();
            }
        });
        target.userTvLiveness = Utils.findRequiredViewAsType(source, R.id.user_tv_liveness, "field 'userTvLiveness'", TextView.class);
        target.meTabs = Utils.findRequiredViewAsType(source, R.id.me_tabs, "field 'meTabs'", LinearLayout.class);
        // Field name differs from the id; the mapping here is what links them.
        target.userIvIntoGender = Utils.findRequiredViewAsType(source, R.id.user_iv_info_gender, "field 'userIvIntoGender'", ImageView.class);
        target.userIvAuth = Utils.findRequiredViewAsType(source, R.id.user_iv_auth, "field 'userIvAuth'", ImageView.class);
        target.userIvNiceNum = Utils.findRequiredViewAsType(source, R.id.user_iv_nice_num, "field 'userIvNiceNum'", ImageView.class);
        // The copy-ID label is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.user_tv_copy_id, "field 'userTvCopyId' and method 'onUserTvCopyIdClicked'");
        target.userTvCopyId = Utils.castView(view, R.id.user_tv_copy_id, "field 'userTvCopyId'", TextView.class);
        copyIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvCopyIdClicked();
            }
        });
        target.userTvBirth = Utils.findRequiredViewAsType(source, R.id.user_tv_birth, "field 'userTvBirth'", TextView.class);
        target.userTvStar = Utils.findRequiredViewAsType(source, R.id.user_tv_star, "field 'userTvStar'", TextView.class);
        target.userTvAddress = Utils.findRequiredViewAsType(source, R.id.user_tv_address, "field 'userTvAddress'", TextView.class);
        target.userIvInfoVoice = Utils.findRequiredViewAsType(source, R.id.user_iv_info_voice, "field 'userIvInfoVoice'", ImageView.class);
        target.userIvInfoSpeak = Utils.findRequiredViewAsType(source, R.id.user_iv_info_speak, "field 'userIvInfoSpeak'", ImageView.class);
        target.userTvInfoTime = Utils.findRequiredViewAsType(source, R.id.user_tv_info_time, "field 'userTvInfoTime'", TextView.class);
        // The voice container receives the play or record tap.
        view = Utils.findRequiredView(source, R.id.user_ll_info_voice, "field 'userLlInfoVoice' and method 'onUserLlInfoVoiceClicked'");
        target.userLlInfoVoice = Utils.castView(view, R.id.user_ll_info_voice, "field 'userLlInfoVoice'", LinearLayout.class);
        infoVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLlInfoVoiceClicked();
            }
        });
        target.userTvSign = Utils.findRequiredViewAsType(source, R.id.user_tv_sign, "field 'userTvSign'", TextView.class);
        // The id user_tv_info_duration maps to the field userTvDuration.
        target.userTvDuration = Utils.findRequiredViewAsType(source, R.id.user_tv_info_duration, "field 'userTvDuration'", TextView.class);
        target.userIvMedal = Utils.findRequiredViewAsType(source, R.id.user_iv_info_medal, "field 'userIvMedal'", ImageView.class);
        target.userSvgaVoice = Utils.findRequiredViewAsType(source, R.id.user_svga_info_voice, "field 'userSvgaVoice'", SVGAImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DataView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userTvDataName = null;
        target.userLlDataLevel = null;
        target.userTvAttentions = null;
        target.userMeLlAttention = null;
        target.userTvFans = null;
        target.userMeLlFans = null;
        target.userTvLiveness = null;
        target.meTabs = null;
        target.userIvIntoGender = null;
        target.userIvAuth = null;
        target.userIvNiceNum = null;
        target.userTvCopyId = null;
        target.userTvBirth = null;
        target.userTvStar = null;
        target.userTvAddress = null;
        target.userIvInfoVoice = null;
        target.userIvInfoSpeak = null;
        target.userTvInfoTime = null;
        target.userLlInfoVoice = null;
        target.userTvSign = null;
        target.userTvDuration = null;
        target.userIvMedal = null;
        target.userSvgaVoice = null;

        // Detaching the listeners stops these views from calling handlers on a DataView whose
        // fields are now null.
        attentionView.setOnClickListener(null);
        attentionView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        copyIdView.setOnClickListener(null);
        copyIdView = null;
        infoVoiceView.setOnClickListener(null);
        infoVoiceView = null;
    }
}
