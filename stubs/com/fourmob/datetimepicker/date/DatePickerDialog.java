/*
 * Stand-in for the fourmob datetimepicker's DatePickerDialog (0.0.2 is built on the support
 * library, not AndroidX): an AndroidX DialogFragment showing the platform date picker, limited to
 * the year range, that hands the picked date (zero-based month) to its listener.
 */
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Shows the platform date picker bounded by the year range and hands the picked date, month
 * zero-based, to the listener; the library draws its own picker.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private boolean vibrate;
    private int minYear = 1900;
    private int maxYear = 2100;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day,
                                               boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        dialog.vibrate = vibrate;
        return dialog;
    }

    /**
     * Only stored; the library vibrates on taps when set.
     */
    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (view, y, m, d) -> {
                    if (listener != null) {
                        listener.onDateSet(this, y, m, d);
                    }
                }, year, month, day);
        Calendar min = Calendar.getInstance();
        min.set(minYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        return dialog;
    }
}
