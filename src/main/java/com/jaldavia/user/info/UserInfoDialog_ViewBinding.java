/*
 * Binds the views of a UserInfoDialog layout into the dialog's fields, sends clicks on nine of
 * them to its handler methods, and undoes all of it in unbind. The constructor looks up each
 * required view under source by resource id and casts it to the field's type. For each clickable
 * view it also keeps the view in a private field so unbind can detach the listener later. unbind
 * works once only: it nulls target first so a second call throws, then clears every dialog field,
 * then removes each stored listener.
 */
package com.jaldavia.user.info;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.user.R;

public class UserInfoDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null here to detect a repeated call.
   */
  private UserInfoDialog target;

  /**
   * Each of these nine fields holds a view whose click listener was set in the constructor, so
   * unbind can remove the listener even after it has nulled the dialog's own fields.
   */
  private View viewDialogId;
  private View viewDialogHead;
  private View viewDialogReport;
  private View viewDialogInfo;
  private View viewDialogAttention;
  private View viewDialogMessage;
  private View viewDialogHe;
  private View viewDialogPhoto;
  private View viewDialogGift;

  @UiThread
  public UserInfoDialog_ViewBinding(UserInfoDialog target, View source) {
    this.target = target;

    // Reused for every view that needs both a dialog field and a click listener.
    View view;
    target.userTvDialogSign = Utils.findRequiredViewAsType(source, R.id.user_tv_dialog_sign, "field 'userTvDialogSign'", TextView.class);
    target.userTvDialogGift = Utils.findRequiredViewAsType(source, R.id.user_tv_dialog_gift, "field 'userTvDialogGift'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed for viewDialogId and the listener.
    view = Utils.findRequiredView(source, R.id.user_tv_dialog_id, "field 'userTvDialogId' and method 'onUserIvDialogIdClicked'");
    target.userTvDialogId = Utils.castView(view, R.id.user_tv_dialog_id, "field 'userTvDialogId'", TextView.class);
    viewDialogId = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target resolves to the constructor parameter, not the field, so it is unaffected by the
        // null unbind writes; unbind removes the listener instead.
        target.onUserIvDialogIdClicked();
      }
    });
    target.userLlRight = Utils.findRequiredViewAsType(source, R.id.user_ll_dialog_right, "field 'userLlRight'", LinearLayout.class);
    target.userLvDialogLevel = Utils.findRequiredViewAsType(source, R.id.user_lv_dialog_level, "field 'userLvDialogLevel'", LevelView.class);
    target.userGvDialogGift = Utils.findRequiredViewAsType(source, R.id.user_gv_dialog_gift, "field 'userGvDialogGift'", GridView.class);
    target.userLlDialogMain = Utils.findRequiredViewAsType(source, R.id.user_ll_dialog_main, "field 'userLlDialogMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_iv_dialog_head, "field 'userIvDialogHead' and method 'onUserIvDialogHeadClicked'");
    target.userIvDialogHead = Utils.castView(view, R.id.user_iv_dialog_head, "field 'userIvDialogHead'", ImageView.class);
    viewDialogHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvDialogHeadClicked();
      }
    });
    target.userIvDialogGender = Utils.findRequiredViewAsType(source, R.id.user_iv_dialog_gender, "field 'userIvDialogGender'", ImageView.class);
    target.userIvDialogAuth = Utils.findRequiredViewAsType(source, R.id.user_iv_dialog_auth, "field 'userIvDialogAuth'", ImageView.class);
    target.userIvMedal = Utils.findRequiredViewAsType(source, R.id.user_iv_dialog_medal, "field 'userIvMedal'", ImageView.class);
    target.userIvNice = Utils.findRequiredViewAsType(source, R.id.user_iv_nice_num, "field 'userIvNice'", ImageView.class);
    target.userIvMedalKing = Utils.findRequiredViewAsType(source, R.id.user_iv_dialog_medal_king, "field 'userIvMedalKing'", ImageView.class);
    target.userRlDialogHeadView = Utils.findRequiredViewAsType(source, R.id.user_rl_dialog_head_view, "field 'userRlDialogHeadView'", RelativeLayout.class);
    target.userTvDialogName = Utils.findRequiredViewAsType(source, R.id.user_tv_dialog_name, "field 'userTvDialogName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_iv_dialog_report, "field 'userIvDialogReport' and method 'onUserTvDialogReportClicked'");
    target.userIvDialogReport = Utils.castView(view, R.id.user_iv_dialog_report, "field 'userIvDialogReport'", ImageView.class);
    viewDialogReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTvDialogReportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv_dialog_info, "field 'userTvDialogInfo' and method 'onTvDialogInfoClicked'");
    target.userTvDialogInfo = Utils.castView(view, R.id.user_tv_dialog_info, "field 'userTvDialogInfo'", TextView.class);
    viewDialogInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDialogInfoClicked();
      }
    });
    // The five buttons below repeat the find, cast, store, listen sequence; each stored view has
    // exactly one matching listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.user_btn_dialog_attention, "field 'userBtnDialogAttention' and method 'onUserBtnDialogAttentionClicked'");
    target.userBtnDialogAttention = Utils.castView(view, R.id.user_btn_dialog_attention, "field 'userBtnDialogAttention'", Button.class);
    viewDialogAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserBtnDialogAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_btn_dialog_message, "field 'userBtnDialogMessage' and method 'onUserBtnDialogMessageClicked'");
    target.userBtnDialogMessage = Utils.castView(view, R.id.user_btn_dialog_message, "field 'userBtnDialogMessage'", Button.class);
    viewDialogMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserBtnDialogMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_btn_dialog_he, "field 'userBtnDialogHe' and method 'onUserBtnDialogHeClicked'");
    target.userBtnDialogHe = Utils.castView(view, R.id.user_btn_dialog_he, "field 'userBtnDialogHe'", Button.class);
    viewDialogHe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserBtnDialogHeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_btn_dialog_photo, "field 'userBtnDialogPhoto' and method 'onUserBtnDialogPhotoClicked'");
    target.userBtnDialogPhoto = Utils.castView(view, R.id.user_btn_dialog_photo, "field 'userBtnDialogPhoto'", Button.class);
    viewDialogPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserBtnDialogPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_btn_dialog_gift, "field 'userBtnDialogGift' and method 'onUserBtnDialogGiftClicked'");
    target.userBtnDialogGift = Utils.castView(view, R.id.user_btn_dialog_gift, "field 'userBtnDialogGift'", Button.class);
    viewDialogGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserBtnDialogGiftClicked();
      }
    });
    // These remaining views only display data and get no listener, so no view is stored for them.
    target.userTvBirth = Utils.findRequiredViewAsType(source, R.id.user_tv_birth, "field 'userTvBirth'", TextView.class);
    target.userTvStar = Utils.findRequiredViewAsType(source, R.id.user_tv_star, "field 'userTvStar'", TextView.class);
    target.userTvAddress = Utils.findRequiredViewAsType(source, R.id.user_tv_address, "field 'userTvAddress'", TextView.class);
    // Kept as a plain View with no cast, so a view of any class under this id is accepted.
    target.userInterval = Utils.findRequiredView(source, R.id.user_view_interval, "field 'userInterval'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the rest of the method can still clear the
    // dialog's fields.
    UserInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references into the view tree; dialog code that reads
    // these fields after unbind gets null.
    target.userTvDialogSign = null;
    target.userTvDialogGift = null;
    target.userTvDialogId = null;
    target.userLlRight = null;
    target.userLvDialogLevel = null;
    target.userGvDialogGift = null;
    target.userLlDialogMain = null;
    target.userIvDialogHead = null;
    target.userIvDialogGender = null;
    target.userIvDialogAuth = null;
    target.userIvMedal = null;
    target.userIvNice = null;
    target.userIvMedalKing = null;
    target.userRlDialogHeadView = null;
    target.userTvDialogName = null;
    target.userIvDialogReport = null;
    target.userTvDialogInfo = null;
    target.userBtnDialogAttention = null;
    target.userBtnDialogMessage = null;
    target.userBtnDialogHe = null;
    target.userBtnDialogPhoto = null;
    target.userBtnDialogGift = null;
    target.userTvBirth = null;
    target.userTvStar = null;
    target.userTvAddress = null;
    target.userInterval = null;

    // Listeners are removed through the stored views because the dialog's fields were just nulled;
    // all nine were assigned in the constructor, so none is null on the first call.
    viewDialogId.setOnClickListener(null);
    viewDialogId = null;
    viewDialogHead.setOnClickListener(null);
    viewDialogHead = null;
    viewDialogReport.setOnClickListener(null);
    viewDialogReport = null;
    viewDialogInfo.setOnClickListener(null);
    viewDialogInfo = null;
    viewDialogAttention.setOnClickListener(null);
    viewDialogAttention = null;
    viewDialogMessage.setOnClickListener(null);
    viewDialogMessage = null;
    viewDialogHe.setOnClickListener(null);
    viewDialogHe = null;
    viewDialogPhoto.setOnClickListener(null);
    viewDialogPhoto = null;
    viewDialogGift.setOnClickListener(null);
    viewDialogGift = null;
  }
}
