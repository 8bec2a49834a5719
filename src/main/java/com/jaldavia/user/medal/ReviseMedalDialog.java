/*
 * Dialog for editing a medal's text, prefilled from the text argument. A text watcher swaps icons
 * as the user types: the activate icon shows enabled only for non-empty input, and the revise icon
 * shows selected when the text matches the original. Tapping revise restores the original text,
 * cancel dismisses, and activate validates the input before handing it to the sure listener.
 */
package com.jaldavia.user.medal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.ui.BaseDialog;
import com.jaldavia.ui.ViewHolder;
import com.jaldavia.user.R;
import com.pelridor.xchat_framework.util.util.BellToast;

public class ReviseMedalDialog extends BaseDialog implements View.OnClickListener {

    public onSureClickListener sureListener;
    private EditText inputView;
    /**
     * Read from the text argument in initView; the watcher compares against it and the revise
     * button restores it.
     */
    private String originalText;
    private ImageView activateView;
    private ImageView reviseView;
    @Override
    public void initView(ViewHolder holder) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            originalText = bundle.getString("text");
        }
        inputView = (EditText) holder.getView(R.id.et_revise_del);
        activateView = (ImageView) holder.getView(R.id.iv_medal_activate);
        reviseView = (ImageView) holder.getView(R.id.iv_user_revise);
        activateView.setOnClickListener(this);
        holder.getView(R.id.iv_medal_cancel).setOnClickListener(this);
        reviseView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //修改dialog的位置
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 10;
        // The window sits at the top of the screen, offset 10 px horizontally and 150 px
        // vertically.
        params.y = 150;
        window.setAttributes(params);
        window.setGravity(Gravity.TOP);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initView having already set inputView, activateView and reviseView.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input resets only the activate icon; the revise icon keeps its last state.
                if (inputView.getText().toString().equals("")) {
                    activateView.setImageResource(R.drawable.user_dialog_activate_nor);
                } else {
                    if (originalText.equals(inputView.getText().toString())) {
                        reviseView.setImageResource(R.drawable.user_dialog_default_sel);
                    } else {
                        reviseView.setImageResource(R.drawable.user_dialog_default_nor);
                    }
                    activateView.setImageResource(R.drawable.user_dialog_activate);
                }
            }
        });

    }

    public void setSureListener(onSureClickListener listener) {
        this.sureListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_dialog_revise_medal;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_medal_cancel) {
            dismiss();
        } else if (v.getId() == R.id.iv_user_revise) {
            inputView.setText(originalText);
        } else {
            if (v.getId() == R.id.iv_medal_activate) {
                if (inputView.getText().toString().equals("")) {
                    BellToast.show("输入框不能为空");
                } else {
                    // Input containing a space or an asterisk is rejected with a toast and never
                    // reaches the listener.
                    if (inputView.getText().toString().contains(" ") || inputView.getText().toString().contains("*")) {
                        BellToast.show("当前输入含特殊字符");
                    } else {
                        // The listener must be set before activate is tapped; the dialog does not
                        // dismiss itself here.
                        sureListener.onSure(inputView.getText().toString());
                    }
                }
            }
        }

    }

    /**
     * Implemented by the owner to receive text that passed validation.
     */
    public interface onSureClickListener {
        void onSure(String message);
    }
}
