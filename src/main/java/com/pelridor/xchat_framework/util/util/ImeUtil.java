/*
 * Every form ends in hide, which asks the InputMethodManager of the given context to close the
 * keyboard for the view's window. hideIME, hideIme(Activity, View) and hideSoftInput(Activity,
 * View) pass their arguments straight on, and hideSoftInput(Context) forwards to hideIme(Context).
 */
package com.pelridor.xchat_framework.util.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard. Forms without a view take the window of the given activity (a context
 * that is no activity hides nothing).
 */
public class ImeUtil {

    public static void hideIME(Activity activity, View view) {
        hide(activity, view);
    }

    public static void hideIme(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View focus = activity.getCurrentFocus();
            // With nothing focused, the decor view still supplies the activity's window token.
            hide(activity, focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void hideIme(Activity activity, View view) {
        hide(activity, view);
    }

    public static void hideSoftInput(Activity activity, View view) {
        hide(activity, view);
    }

    public static void hideSoftInput(Context context) {
        hideIme(context);
    }

    private static void hide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view hides nothing instead of throwing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
