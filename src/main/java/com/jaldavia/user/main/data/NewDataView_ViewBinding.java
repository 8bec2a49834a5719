/*
 * Binds the views of a NewDataView layout into the target's fields and wires five click listeners,
 * following ButterKnife's Unbinder contract. The constructor looks up each view in source by
 * resource id and casts it to the field's type. For each of the five clickable views it also keeps
 * the view in a private field and attaches a debounced listener that calls the matching handler on
 * the target. unbind reverses this: it nulls every bound field on the target, removes the five
 * listeners and drops its own references, so it may run only once per binding.
 */
package com.jaldavia.user.main.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.user.R;
import com.opensource.svgaplayer.SVGAImageView;

public class NewDataView_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NewDataView target;

  /**
   * Kept only so unbind can detach the click listener set on the head image; the other View fields
   * below play the same role for their clickable views.
   */
  private View viewHead;

  private View viewAttention;

  private View viewFans;

  private View viewCopyId;

  private View viewInfoVoice;

  /**
   * Must run on the UI thread. An id missing from source makes ButterKnife's Utils throw
   * IllegalStateException naming the field from the description string, and castView fails the
   * same way for a view of the wrong class. A layout change that drops or retypes one of these
   * views therefore breaks construction.
   */
  @UiThread
  public NewDataView_ViewBinding(NewDataView target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the target's
    // field and kept for later listener removal.
    View view;
    target.userMainBanner = Utils.findRequiredViewAsType(source, R.id.user_main_banner, "field 'userMainBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.user_iv_head, "field 'userIvHead' and method 'onUserIvHeadClicked'");
    target.userIvHead = Utils.castView(view, R.id.user_iv_head, "field 'userIvHead'", ImageView.class);
    viewHead = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls onUserIvHeadClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvHeadClicked();
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout is accepted;
    // userShadowView and DefaultBanner are bound the same way.
    target.userViewBg = Utils.findRequiredView(source, R.id.user_view_info_bg, "field 'userViewBg'");
    target.userPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.user_iv_photo_recycler, "field 'userPhotoRecycler'", RecyclerView.class);
    target.userShadowView = Utils.findRequiredView(source, R.id.user_photo_shadow, "field 'userShadowView'");
    target.userTvDataName = Utils.findRequiredViewAsType(source, R.id.user_tv_data_name, "field 'userTvDataName'", TextView.class);
    target.userLlDataLevel = Utils.findRequiredViewAsType(source, R.id.user_ll_data_level, "field 'userLlDataLevel'", LevelView.class);
    target.userTvAttentions = Utils.findRequiredViewAsType(source, R.id.user_tv_attentions, "field 'userTvAttentions'", TextView.class);
    // Same find, cast, keep and listen sequence as the head image, here routing clicks to
    // onUserAttentionClicked.
    view = Utils.findRequiredView(source, R.id.user_me_ll_attention, "field 'userMeLlAttention' and method 'onUserAttentionClicked'");
    target.userMeLlAttention = Utils.castView(view, R.id.user_me_ll_attention, "field 'userMeLlAttention'", LinearLayout.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAttentionClicked();
      }
    });
    target.userTvFans = Utils.findRequiredViewAsType(source, R.id.user_tv_fans, "field 'userTvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_me_ll_fans, "field 'userMeLlFans' and method 'onUserFansClicked'");
    target.userMeLlFans = Utils.castView(view, R.id.user_me_ll_fans, "field 'userMeLlFans'", LinearLayout.class);
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserFansClicked();
      }
    });
    target.userTvLiveness = Utils.findRequiredViewAsType(source, R.id.user_tv_liveness, "field 'userTvLiveness'", TextView.class);
    target.meTabs = Utils.findRequiredViewAsType(source, R.id.me_tabs, "field 'meTabs'", LinearLayout.class);
    target.userIvIntoGender = Utils.findRequiredViewAsType(source, R.id.user_iv_info_gender, "field 'userIvIntoGender'", ImageView.class);
    target.userIvAuth = Utils.findRequiredViewAsType(source, R.id.user_iv_auth, "field 'userIvAuth'", ImageView.class);
    target.userIvNiceNum = Utils.findRequiredViewAsType(source, R.id.user_iv_nice_num, "field 'userIvNiceNum'", ImageView.class);
    target.userTvId = Utils.findRequiredViewAsType(source, R.id.user_tv_id, "field 'userTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_tv_copy_id, "field 'userTvCopyId' and method 'onUserTvCopyIdClicked'");
    target.userTvCopyId = Utils.castView(view, R.id.user_tv_copy_id, "field 'userTvCopyId'", TextView.class);
    viewCopyId = view;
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
    view = Utils.findRequiredView(source, R.id.user_ll_info_voice, "field 'userLlInfoVoice' and method 'onUserLlInfoVoiceClicked'");
    target.userLlInfoVoice = Utils.castView(view, R.id.user_ll_info_voice, "field 'userLlInfoVoice'", LinearLayout.class);
    viewInfoVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserLlInfoVoiceClicked();
      }
    });
    target.userTvSign = Utils.findRequiredViewAsType(source, R.id.user_tv_sign, "field 'userTvSign'", TextView.class);
    target.userTvDuration = Utils.findRequiredViewAsType(source, R.id.user_tv_info_duration, "field 'userTvDuration'", TextView.class);
    target.userIvMedal = Utils.findRequiredViewAsType(source, R.id.user_iv_info_medal, "field 'userIvMedal'", ImageView.class);
    target.userSvgaVoice = Utils.findRequiredViewAsType(source, R.id.user_svga_info_voice, "field 'userSvgaVoice'", SVGAImageView.class);
    // Last lookup; thirty target fields are bound in all, from userMainBanner to DefaultBanner.
    target.DefaultBanner = Utils.findRequiredView(source, R.id.view_banner, "field 'DefaultBanner'");
  }

  /**
   * Single use: the first call clears everything, and a second call throws IllegalStateException
   * because target is already null. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above trips on any later call.
    this.target = null;

    // Nulls all thirty fields the constructor set, in the same order, so the target holds no view
    // references afterwards; a field added to the constructor must also be cleared here.
    target.userMainBanner = null;
    target.userIvHead = null;
    target.userViewBg = null;
    target.userPhotoRecycler = null;
    target.userShadowView = null;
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
    target.userTvId = null;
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
    target.DefaultBanner = null;

    // Listeners are removed through the kept views, because the target's fields were just nulled.
    // Each anonymous listener captures target, so leaving one attached would keep the target
    // reachable from its view.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewCopyId.setOnClickListener(null);
    viewCopyId = null;
    viewInfoVoice.setOnClickListener(null);
    viewInfoVoice = null;
  }
}
