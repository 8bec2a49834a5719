/*
 * Shows the keyboard by focusing the field and asking the input method manager for it, and hides
 * it through the field's window token; hideIme also clears the focus.
 */
package com.dalvenix.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an input field.
 */
public class ImeUtil {

    public static void showSoftInput(Context context, EditText editText) {
        // The field takes focus first, so the keyboard opened next is tied to it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case nothing is shown and no error is raised.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no condition on hiding, unlike HIDE_IMPLICIT_ONLY.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard and takes the focus off the field.
     */
    public static void hideIme(Activity activity, EditText editText) {
        hideSoftInput(activity, editText);
        editText.clearFocus();
    }
}
