/*
 * Shows a full-width input strip for a custom gift count, then gives it focus and raises the
 * keyboard. On confirm it posts the typed text as a GiftAction.OnCustomGiftNumber event through
 * CoreUtils.send, hides the keyboard and closes. All setup happens in the constructor, so the
 * caller only needs to show the popup.
 */
package com.jaldavia.gift.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaldavia.gift.GiftAction;
import com.jaldavia.gift.R;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.ui.widget.RelativePopupWindow;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.ImeUtil;

public class GiftInputPop extends RelativePopupWindow {
    public GiftInputPop(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root size is ignored and the popup size is
        // set explicitly below.
        View view = inflater.inflate(R.layout.gift_input_pop, null);
        setContentView(view);
        // Being focusable lets the EditText inside the popup receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is the screen width in pixels. Height is 40 dp converted to pixels, for example
        // 120 px at density 3.
        int width = DensityUtil.getScreenWidth(context);
        int height = DensityUtil.dip2px(BaseApp.application, 40.0F);
        setWidth(width);
        setHeight(height);
        final EditText countEditText = view.findViewById(R.id.gift_et_gift_count);
        Button countConfig = view.findViewById(R.id.gift_btn_count_config);
        countConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is sent without a check, so an empty string can reach the receiver.
                CoreUtils.send(new GiftAction.OnCustomGiftNumber(countEditText.getText().toString()));
                ImeUtil.hideSoftInput(context, countEditText);
                dismiss();
            }
        });
        // Deferred by 200 ms because this runs in the constructor, before the popup is shown.
        // Requesting focus and the keyboard at once would target a view not yet on screen.
        CoreUtils.runInMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                countEditText.requestFocus();
                ImeUtil.showSoftInput(context, countEditText);
            }
        }, 200);
    }
}
