// Stand-in for com.jzxiang.pickerview.TimePickerDialog (TimePickerDialog 1.0.1):
// a bottom DialogFragment with a toolbar (cancel, title, sure; theme colour as background) and one
// NumberPicker per column of the Type (year, month, day, hour, minute), starting at the current
// time. "Sure" calls OnDateSetListener.onDateSet with the picked time in milliseconds (columns
// that are not shown keep the start value; seconds are 0) and dismisses. The selector colour is
// the pickers' text colour (Android 10+ only), the normal colour that of the unit labels.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Type mType = Type.ALL;
    private String mTitle = "";
    private int mThemeColor = 0xFFE60012;
    private int mNormalColor = 0xFF999999;
    private int mSelectorColor = 0xFF404040;
    private OnDateSetListener mCallBack;
    private long mCurrentMillis = System.currentTimeMillis();

    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;

    public TimePickerDialog() {
    }

    public static class Builder {
        private Type type = Type.ALL;
        private String title = "";
        private int themeColor = 0xFFE60012;
        private int normalColor = 0xFF999999;
        private int selectorColor = 0xFF404040;
        private OnDateSetListener callBack;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectorColor = color;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mType = type;
            dialog.mTitle = title;
            dialog.mThemeColor = themeColor;
            dialog.mNormalColor = normalColor;
            dialog.mSelectorColor = selectorColor;
            dialog.mCallBack = callBack;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(mCurrentMillis);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setBackgroundColor(mThemeColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = toolbarText(context, "取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView title = toolbarText(context, mTitle);
        title.setGravity(Gravity.CENTER);
        TextView sure = toolbarText(context, "确定");
        sure.setOnClickListener(v -> onSure(start));
        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(sure);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        boolean all = mType == Type.ALL;
        if (all || mType == Type.YEAR_MONTH_DAY || mType == Type.YEAR_MONTH || mType == Type.YEAR) {
            int year = start.get(Calendar.YEAR);
            mYear = addColumn(wheels, Math.min(1970, year), year + 30, year, "年");
        }
        if (mType != Type.HOURS_MINS && mType != Type.YEAR) {
            mMonth = addColumn(wheels, 1, 12, start.get(Calendar.MONTH) + 1, "月");
        }
        if (all || mType == Type.YEAR_MONTH_DAY || mType == Type.MONTH_DAY_HOUR_MIN) {
            mDay = addColumn(wheels, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH), "日");
            NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> updateDays(start);
            if (mYear != null) {
                mYear.setOnValueChangedListener(fixDays);
            }
            mMonth.setOnValueChangedListener(fixDays);
        }
        if (all || mType == Type.HOURS_MINS || mType == Type.MONTH_DAY_HOUR_MIN) {
            mHour = addColumn(wheels, 0, 23, start.get(Calendar.HOUR_OF_DAY), "时");
            mMinute = addColumn(wheels, 0, 59, start.get(Calendar.MINUTE), "分");
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private void onSure(Calendar start) {
        Calendar picked = selected(start);
        if (mCallBack != null) {
            mCallBack.onDateSet(this, picked.getTimeInMillis());
        }
        dismiss();
    }

    /** The start time with the shown columns' values; the day is kept within the picked month. */
    private Calendar selected(Calendar start) {
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mYear != null) {
            c.set(Calendar.YEAR, mYear.getValue());
        }
        if (mMonth != null) {
            c.set(Calendar.MONTH, mMonth.getValue() - 1);
        }
        int day = mDay != null ? mDay.getValue() : start.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mHour != null) {
            c.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            c.set(Calendar.MINUTE, mMinute.getValue());
        }
        return c;
    }

    private void updateDays(Calendar start) {
        int max = selected(start).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setValue(Math.min(mDay.getValue(), max));
        mDay.setMaxValue(max);
    }

    private NumberPicker addColumn(LinearLayout wheels, int min, int max, int value, String unit) {
        Context context = wheels.getContext();
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mSelectorColor);
        }
        TextView label = new TextView(context);
        label.setText(unit);
        label.setTextColor(mNormalColor);
        label.setPadding(dp(context, 4), 0, dp(context, 12), 0);
        wheels.addView(picker);
        wheels.addView(label);
        return picker;
    }

    private TextView toolbarText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
