/*
 * Connects the views of the user-info editing screen to fields of UserInfoModifyActivity, routes
 * their taps to the activity's handler methods, and undoes both in unbind. The constructor
 * searches each id under the given root view, casts the match to the field's type and assigns it
 * to the activity. For each clickable view it also keeps the view in a field here and attaches a
 * DebouncingOnClickListener that calls one activity method. unbind must follow the constructor
 * exactly once: it clears the activity's view fields, then detaches every stored listener and
 * drops those references.
 */
package com.jaldavia.mobile.ui.me.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class UserInfoModifyActivity_ViewBinding implements Unbinder {
  /**
   * Target of every binding, set by the constructor and nulled by unbind; a null value here marks
   * the bindings as cleared, so a second unbind throws.
   */
  private UserInfoModifyActivity activity;

  /**
   * Clickable views are kept only so unbind can remove their listeners; four of them (desc delete,
   * sex, voice and photo rows) have no activity field, so these fields are the only references to
   * them.
   */
  private View avatarView;
  private View nickDeleteView;
  private View birthLayoutView;
  private View addressLayoutView;
  private View voiceInfoView;
  private View voiceDeleteView;
  private View descDeleteView;
  private View sexLayoutView;
  private View voiceLayoutView;
  private View photoLayoutView;

  /**
   * Each lookup throws if the id is absent under view or the view has the wrong type, and the
   * quoted description names the field or method in that error, so the layout must contain every
   * id used below.
   */
  @UiThread
  public UserInfoModifyActivity_ViewBinding(UserInfoModifyActivity activity, View view) {
    this.activity = activity;
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    // Found as a plain View first so one reference can be cast into the typed activity field and
    // also receive the click listener.
    View avatarView = Utils.findRequiredView(view, R.id.civ_avatar, "field 'civAvatar' and method 'onCivAvatarClicked'");
    activity.civAvatar = Utils.castView(avatarView, R.id.civ_avatar, "field 'civAvatar'", RoundedImageView.class);
    this.avatarView = avatarView;
    // The debouncing listener ignores further debounced clicks until its re-enable step runs on
    // the main thread, so a quick double tap calls onCivAvatarClicked once.
    avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onCivAvatarClicked();
      }
    });
    activity.tvNick = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'tvNick'", EditText.class);
    View nickDeleteView = Utils.findRequiredView(view, R.id.user_iv_nick_delete, "field 'userIvNickDelete' and method 'onUserIvNickDeleteClicked'");
    activity.userIvNickDelete = Utils.castView(nickDeleteView, R.id.user_iv_nick_delete, "field 'userIvNickDelete'", ImageView.class);
    this.nickDeleteView = nickDeleteView;
    nickDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onUserIvNickDeleteClicked();
      }
    });
    activity.tvSex = Utils.findRequiredViewAsType(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    activity.tvBirth = Utils.findRequiredViewAsType(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    // Taps on the whole birth row, not on tvBirth itself, reach onTvBirthClicked; the address row
    // below works the same way.
    View birthLayoutView = Utils.findRequiredView(view, R.id.layout_birth, "field 'layoutBirth' and method 'onTvBirthClicked'");
    activity.layoutBirth = Utils.castView(birthLayoutView, R.id.layout_birth, "field 'layoutBirth'", LinearLayout.class);
    this.birthLayoutView = birthLayoutView;
    birthLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTvBirthClicked();
      }
    });
    activity.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View addressLayoutView = Utils.findRequiredView(view, R.id.layout_address, "field 'layoutAddress' and method 'onLayoutAddressClicked'");
    activity.layoutAddress = Utils.castView(addressLayoutView, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    this.addressLayoutView = addressLayoutView;
    addressLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onLayoutAddressClicked();
      }
    });
    // These four voice views are bound without listeners; only the enclosing userLlInfoVoice
    // container reacts to taps.
    activity.userIvInfoVoice = Utils.findRequiredViewAsType(view, R.id.user_iv_info_voice, "field 'userIvInfoVoice'", ImageView.class);
    activity.userIvInfoSpeak = Utils.findRequiredViewAsType(view, R.id.user_iv_info_speak, "field 'userIvInfoSpeak'", ImageView.class);
    activity.userTvInfoTime = Utils.findRequiredViewAsType(view, R.id.user_tv_info_time, "field 'userTvInfoTime'", TextView.class);
    activity.userTvInfoDuration = Utils.findRequiredViewAsType(view, R.id.user_tv_info_duration, "field 'userTvInfoDuration'", TextView.class);
    View voiceInfoView = Utils.findRequiredView(view, R.id.user_ll_info_voice, "field 'userLlInfoVoice' and method 'onUserLlInfoVoiceClicked'");
    activity.userLlInfoVoice = Utils.castView(voiceInfoView, R.id.user_ll_info_voice, "field 'userLlInfoVoice'", LinearLayout.class);
    this.voiceInfoView = voiceInfoView;
    voiceInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onUserLlInfoVoiceClicked();
      }
    });
    activity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", EditText.class);
    activity.userTvEditPhotoCount = Utils.findRequiredViewAsType(view, R.id.user_tv_edit_photo_count, "field 'userTvEditPhotoCount'", TextView.class);
    // The field name userVoiceDelete does not follow the id user_iv_voice_delete, and the
    // description string uses the field name, so lookup errors name userVoiceDelete.
    View voiceDeleteView = Utils.findRequiredView(view, R.id.user_iv_voice_delete, "field 'userVoiceDelete' and method 'onVoiceDeleteClicked'");
    activity.userVoiceDelete = Utils.castView(voiceDeleteView, R.id.user_iv_voice_delete, "field 'userVoiceDelete'", ImageView.class);
    this.voiceDeleteView = voiceDeleteView;
    voiceDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onVoiceDeleteClicked();
      }
    });
    activity.userSvgaVoice = Utils.findRequiredViewAsType(view, R.id.user_svga_edit_voice, "field 'userSvgaVoice'", SVGAImageView.class);
    // From here on, views are bound only to methods: nothing is assigned to the activity, and the
    // view is kept solely so unbind can detach it.
    View descDeleteView = Utils.findRequiredView(view, R.id.user_iv_desc_delete, "method 'onUserIvDescDeleteClicked'");
    this.descDeleteView = descDeleteView;
    descDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onUserIvDescDeleteClicked();
      }
    });
    View sexLayoutView = Utils.findRequiredView(view, R.id.layout_sex, "method 'onTvSexClicked'");
    this.sexLayoutView = sexLayoutView;
    sexLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTvSexClicked();
      }
    });
    View voiceLayoutView = Utils.findRequiredView(view, R.id.layout_voice, "method 'onUserLayoutVoiceClicked'");
    this.voiceLayoutView = voiceLayoutView;
    voiceLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onUserLayoutVoiceClicked();
      }
    });
    View photoLayoutView = Utils.findRequiredView(view, R.id.layout_photo, "method 'onUserIvEditAddPhotoClicked'");
    this.photoLayoutView = photoLayoutView;
    photoLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onUserIvEditAddPhotoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoModifyActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the other fields, so any later call to unbind fails at the null
    // check.
    this.activity = null;
    activity.toolbar = null;
    activity.civAvatar = null;
    activity.tvNick = null;
    activity.userIvNickDelete = null;
    activity.tvSex = null;
    activity.tvBirth = null;
    activity.layoutBirth = null;
    activity.tvAddress = null;
    activity.layoutAddress = null;
    activity.userIvInfoVoice = null;
    activity.userIvInfoSpeak = null;
    activity.userTvInfoTime = null;
    activity.userTvInfoDuration = null;
    activity.userLlInfoVoice = null;
    activity.tvDesc = null;
    activity.userTvEditPhotoCount = null;
    activity.userVoiceDelete = null;
    activity.userSvgaVoice = null;

    // Each anonymous listener captures the activity, so the listener is set to null before the
    // field is dropped; otherwise the view would keep a reference to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickDeleteView.setOnClickListener(null);
    nickDeleteView = null;
    birthLayoutView.setOnClickListener(null);
    birthLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    voiceInfoView.setOnClickListener(null);
    voiceInfoView = null;
    voiceDeleteView.setOnClickListener(null);
    voiceDeleteView = null;
    descDeleteView.setOnClickListener(null);
    descDeleteView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    // Last of the ten stored views; once this runs, this object holds no view or activity
    // references.
    photoLayoutView.setOnClickListener(null);
    photoLayoutView = null;
  }
}
