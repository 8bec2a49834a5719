/*
 * Wires the exchange-gold screen's views into an ExchangeGoldActivity and later clears them. The
 * constructor finds five views by id inside the given source view and assigns them straight into
 * the activity's fields. Unbind nulls those same fields and drops the activity reference, so each
 * binding can be unbound only once.
 */
package com.jaldavia.mobile.ui.me.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;
import com.qualerix.library_ui.widget.DrawableTextView;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {
    private ExchangeGoldActivity target;

    @UiThread
    public ExchangeGoldActivity_ViewBinding(ExchangeGoldActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", BaseToolBar.class);
        target.inputEditText = Utils.findRequiredViewAsType(source, R.id.et_exchange_gold_diamond_amount, "field 'inputEditText'", EditText.class);
        target.diamondBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold_diamond_balance, "field 'diamondBalanceTextView'", TextView.class);
        target.resultTextView = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold_result, "field 'resultTextView'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btn_exchange_gold_confirm, "field 'confirmButton'", DrawableTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeGoldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call fails the null check above and
        // throws.
        this.target = null;

        target.mToolBar = null;
        target.inputEditText = null;
        target.diamondBalanceTextView = null;
        target.resultTextView = null;
        target.confirmButton = null;
    }
}
