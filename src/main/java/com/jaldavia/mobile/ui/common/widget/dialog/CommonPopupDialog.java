/*
 * Builds a bottom action sheet in code when the dialog is created. onCreate stacks white 50dp
 * rows, separated by dividers, in a grey column, then adds a cancel row set apart by a 6dp gap. It
 * then makes the window full-width, bottom-aligned and transparent. The title, items and cancel
 * text are fixed at construction. Each ButtonItem's title is read while its row is built, and its
 * listener is read when the row is tapped.
 */
package com.jaldavia.mobile.ui.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.List;

/**
 * An action sheet at the bottom of the screen: an optional title, one row per action, and a
 * cancel row. Tapping an action closes the sheet and runs the action; cancel only closes it.
 */
public class CommonPopupDialog extends Dialog {
    private final String title;
    private final List<ButtonItem> items;
    private final String cancelText;

    public CommonPopupDialog(Context context, String title, List<ButtonItem> items, String cancelText) {
        super(context);
        this.title = title;
        this.items = items;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFF2F2F2);

        // A null or empty title leaves out both the title row and its divider.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(context, title, 0xFF999999, 13);
            sheet.addView(titleView);
            sheet.addView(divider(context));
        }
        // A null list gives a sheet with only the cancel row. Items appear in list order, each
        // followed by a divider, so the last divider sits just above the cancel gap.
        if (items != null) {
            for (final ButtonItem item : items) {
                TextView rowView = row(context, item.getTitle(), 0xFF333333, 16);
                rowView.setOnClickListener(v -> {
                    // The sheet is dismissed before the action runs, so any dialog or screen the
                    // action opens appears with this sheet already closing.
                    dismiss();
                    if (item.getOnClickListener() != null) {
                        item.getOnClickListener().onClick();
                    }
                });
                sheet.addView(rowView);
                sheet.addView(divider(context));
            }
        }
        // A null or empty cancelText falls back to the built-in label.
        TextView cancelView = row(context, TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 0xFF333333, 16);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        cancelParams.topMargin = dp(context, 6);
        // This uses cancel() rather than dismiss(), so an OnCancelListener set on the dialog fires
        // for this row just as it does for a back press.
        cancelView.setOnClickListener(v -> cancel());
        sheet.addView(cancelView, cancelParams);

        // The feature must be requested before setContentView; Android throws if features are
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(sheet);
        Window window = getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame, so the sheet's own
            // colours reach the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));
        return view;
    }

    private static View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFFEEEEEE);
        // The height is one raw pixel, not converted from dp, so the line stays one pixel thin at
        // every density.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /**
     * Rounds to the nearest pixel. Example: 50dp at density 2.75 is 137.5, plus 0.5 gives 138.
     */
    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
