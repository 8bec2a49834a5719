package com.jaldavia.mobile.ui.me.withdraw.wideget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.pelridor.xchat_core.withdraw.bean.BankCardInfo;

import java.util.List;

/**
 * A wheel of bank names (a NumberPicker over the list given to setData); turning it tells the
 * listener the newly centred bank. offset is how many rows show above and below the centred one.
 */
public class BankPickerView extends NumberPicker {

    public interface OnBankSelectedListener {
        void onBankSelected(int oldPosition, BankCardInfo bankCard);
    }

    private List<BankCardInfo> data;
    private int offset = 1;
    private OnBankSelectedListener listener;

    public BankPickerView(Context context) {
        this(context, null);
    }

    public BankPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && data != null && newVal < data.size()) {
                listener.onBankSelected(oldVal, data.get(newVal));
            }
        });
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setOnBankSelectedListener(OnBankSelectedListener listener) {
        this.listener = listener;
    }

    public List<BankCardInfo> getData() {
        return data;
    }

    public void setData(List<BankCardInfo> data) {
        this.data = data;
        if (data == null || data.isEmpty()) {
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(0);
            return;
        }
        String[] names = new String[data.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = data.get(i).getBankName();
        }
        // The displayed values must fit the range, so they are cleared before it shrinks.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
    }
}
