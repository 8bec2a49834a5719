/*
 * Binds ResetPasswordFragment's seven view fields from its layout and routes taps on the next
 * button and the two eye icons to the fragment's handlers. The constructor looks each view up by
 * id and keeps the three clickable ones in fields of its own. unbind clears all fields and
 * listeners and can be called only once per binding.
 */
package com.jaldavia.user.login.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.user.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Clickable views are held here because unbind must remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewNext;

  private View viewHidden;

  private View viewConfirmHidden;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is not the expected type, so a layout lacking any of these ids fails at bind time.
    target.mUserEtPassword = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_password, "field 'mUserEtPassword'", EditText.class);
    target.mUserEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.user_new_login_et_confirm_password, "field 'mUserEtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_new_login_iv_next, "field 'mUserIvNext' and method 'onUserIvNextClick'");
    target.mUserIvNext = Utils.castView(view, R.id.user_new_login_iv_next, "field 'mUserIvNext'", ImageView.class);
    viewNext = view;
    // Debouncing ignores repeat taps until the main thread has run the first one, so one tap
    // submits the reset only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_new_login_iv_hidden, "field 'mUserIvHidden' and method 'onUserIvHiddenClick'");
    target.mUserIvHidden = Utils.castView(view, R.id.user_new_login_iv_hidden, "field 'mUserIvHidden'", ImageView.class);
    viewHidden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so the handler can set its selected state.
        target.onUserIvHiddenClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_new_login_iv_confirm_hidden, "field 'mUserIvConfirmHidden' and method 'onUserIvConfirmHiddenClick'");
    target.mUserIvConfirmHidden = Utils.castView(view, R.id.user_new_login_iv_confirm_hidden, "field 'mUserIvConfirmHidden'", ImageView.class);
    viewConfirmHidden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserIvConfirmHiddenClick(v);
      }
    });
    target.mUserContent = Utils.findRequiredViewAsType(source, R.id.user_new_login_ll_forget_content, "field 'mUserContent'", LinearLayout.class);
    target.mUserIsFind = Utils.findRequiredViewAsType(source, R.id.user_ll_login_is_find, "field 'mUserIsFind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // Fails fast on a second unbind; target is nulled before the fields so the check catches every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserEtPassword = null;
    target.mUserEtConfirmPassword = null;
    target.mUserIvNext = null;
    target.mUserIvHidden = null;
    target.mUserIvConfirmHidden = null;
    target.mUserContent = null;
    target.mUserIsFind = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewHidden.setOnClickListener(null);
    viewHidden = null;
    viewConfirmHidden.setOnClickListener(null);
    viewConfirmHidden = null;
  }
}
