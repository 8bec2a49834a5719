/*
 * Attaches HomeSquareSendDialog to its layout. The constructor finds the input, cancel, send and
 * price views by id and stores them on the dialog. It also gives cancel and send debounced
 * listeners that call the dialog's two click handlers. unbind clears the fields and listeners and
 * must run at most once.
 */
package com.jaldavia.home.square.talk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.home.R;

public class HomeSquareSendDialog_ViewBinding implements Unbinder {
  private HomeSquareSendDialog target;

  private View cancelView;

  private View sendView;

  @UiThread
  public HomeSquareSendDialog_ViewBinding(final HomeSquareSendDialog target, View source) {
    this.target = target;

    View view;
    target.homeEtSquareSendContent = Utils.findRequiredViewAsType(source, R.id.home_et_square_send_content, "field 'homeEtSquareSendContent'", EditText.class);
    // Cancel both fills a dialog field and gets a listener, so it is looked up once with
    // findRequiredView and then cast, rather than being looked up twice.
    view = Utils.findRequiredView(source, R.id.home_tv_square_cancel, "field 'homeTvSquareCancel' and method 'onHomeTvCancelClicked'");
    // castView checks the found view against TextView and throws, naming the quoted field, when it
    // is some other type.
    target.homeTvSquareCancel = Utils.castView(view, R.id.home_tv_square_cancel, "field 'homeTvSquareCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeTvCancelClicked();
      }
    });
    // The send button follows the same find-then-cast pattern as cancel.
    view = Utils.findRequiredView(source, R.id.home_tv_square_send, "field 'homeTvSquareSend' and method 'onHomeTvSendClicked'");
    target.homeTvSquareSend = Utils.castView(view, R.id.home_tv_square_send, "field 'homeTvSquareSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeTvSendClicked();
      }
    });
    target.homeTvSquarePrice = Utils.findRequiredViewAsType(source, R.id.home_tv_square_price, "field 'homeTvSquarePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSquareSendDialog target = this.target;
    // The first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeEtSquareSendContent = null;
    target.homeTvSquareCancel = null;
    target.homeTvSquareSend = null;
    target.homeTvSquarePrice = null;

    // Detaching both listeners releases the anonymous listeners' hold on the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
