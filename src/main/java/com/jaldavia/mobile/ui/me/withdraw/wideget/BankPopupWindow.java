/*
 * Shows a full-width popup at the bottom of the screen with a bank picker, and reports the chosen
 * bank to a listener. The picker's callback records the current pick in selectedBank. Confirm
 * sends that pick to the listener, or the first entry of the last list given to setBankList if
 * nothing was picked, and then closes the popup. Cancel, a tap on the root layout and the Back key
 * only close it. Call setBankList before show(), or the picker starts empty.
 */
package com.jaldavia.mobile.ui.me.withdraw.wideget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.pelridor.xchat_core.withdraw.bean.BankCardInfo;

import java.util.List;

public class BankPopupWindow implements View.OnKeyListener {
    /**
     * Last list given to setBankList; it is read only by the confirm fallback, even when the
     * picker kept older data.
     */
    private List<BankCardInfo> bankList;
    private Context context;

    private View contentView;
    private PopupWindow popupWindow;

    private BankPickerView pickerView;

    private OnBankSelectListener listener;
    /**
     * Stays null until the picker callback fires, so confirming without a pick falls back to the
     * first bank.
     */
    private BankCardInfo selectedBank;

    public BankPopupWindow(Activity activity) {
        this.context = activity;
        initView();
    }

    private void initView() {
        //设置contentView
        contentView = LayoutInflater.from(context).inflate(R.layout.bank_popup_view, null);
        // Focus in touch mode lets the content view hold focus, so key events such as Back can
        // reach a key listener.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // PopupWindow needs a non-null background to react to outside touches and close on them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView tvCancel = contentView.findViewById(R.id.tv_bank_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_bank_confirm);
        pickerView = contentView.findViewById(R.id.pv_bank);
        RelativeLayout rlRoot = contentView.findViewById(R.id.rl_root);

        pickerView.setOffset(2);
        pickerView.setOnBankSelectedListener((oldPosition, bankCard) -> onBankPicked(oldPosition, bankCard));

        tvCancel.setOnClickListener(view -> onCancelClick(view));
        tvConfirm.setOnClickListener(view -> onConfirmClick(view));
        rlRoot.setOnClickListener(view -> onRootClick(view));
    }

    private void onBankPicked(int oldPosition, BankCardInfo bankCard) {
        selectedBank = bankCard;
    }

    private void onCancelClick(View view) {
        dismissPopup();
    }

    private void onConfirmClick(View view) {
        // A null listener means nothing is reported, but the popup still closes; an empty or
        // missing list with no pick also reports nothing.
        if (listener != null) {
            if (selectedBank != null) {
                listener.onBankSelect(selectedBank);
            } else {
                if (bankList != null && bankList.size() > 0) {
                    listener.onBankSelect(bankList.get(0));
                }
            }
        }
        dismissPopup();
    }

    private void onRootClick(View view) {
        dismissPopup();
    }

    /**
     * Each call sets the slide animation again and places the popup at the bottom edge with no
     * offset.
     */
    public void show() {
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(R.style.BankAnimalStyle);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A null list or a missing picker leaves all state unchanged.
     */
    public void setBankList(List<BankCardInfo> bankList) {
        if (bankList == null) return;
        if (pickerView == null) return;

        this.bankList = bankList;
        // Only an empty picker takes the new list, so later calls update bankList but keep the
        // picker's first data.
        if (pickerView.getData() == null || pickerView.getData().size() <= 0) {
            pickerView.setData(bankList);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Back is consumed and closes the popup; returning false for every other key lets normal
        // handling go on.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            dismissPopup();
            return true;
        } else {
            return false;
        }
    }

    public void setOnBankSelectListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    public interface OnBankSelectListener {
        void onBankSelect(BankCardInfo bankCard);
    }

}
