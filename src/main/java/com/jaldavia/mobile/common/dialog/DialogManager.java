package com.jaldavia.mobile.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Html;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Shows one dialog at a time for a screen: questions with OK / cancel, notices, progress
 * spinners and lists of actions. Showing a new dialog closes the one before; dismissDialog closes
 * the current one. Nothing is shown once the screen's activity is finishing.
 */
public class DialogManager {
    private static final String TAG = "DialogManager";
    /** A message holding such a tag (e.g. {@code <font>}, {@code <br/>}) is HTML; any other is shown as its plain text. */
    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][^>]*>");

    /**
     * The answer to a question dialog. The positive button calls onConfirm, which by default
     * calls onOk, so a listener overrides whichever of the two it likes.
     */
    public interface OnDialogClickListener {
        default void onOk() {
        }

        default void onConfirm() {
            onOk();
        }

        default void onCancel() {
        }
    }

    private final Context context;
    private Dialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public DialogManager(Context context) {
        this.context = context;
    }

    /**
     * Whether back closes the dialogs (as a cancel); applies to the current and later ones.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Whether a tap outside closes the dialogs; applies to the current and later ones.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setCanceledOnClickOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * Closes the current dialog, if any.
     */
    public void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
                L.warn(TAG, "dismissDialog: %s", e.getMessage());
            }
            dialog = null;
        }
    }

    public void dismiss() {
        dismissDialog();
    }

    // ---- questions and notices ----

    /**
     * A question with OK and cancel buttons.
     */
    public void showOkCancelDialog(String message, OnDialogClickListener listener) {
        showOkCancelDialog(message, null, listener);
    }

    public void showOkCancelDialog(String message, String title, OnDialogClickListener listener) {
        showQuestion(title, message, "确定", "取消", listener);
    }

    /**
     * A question with confirm and cancel buttons.
     */
    public void showConfirmDialog(String message, OnDialogClickListener listener) {
        showConfirmDialog(message, "确认", listener);
    }

    /**
     * okLabel: the text of the confirm button.
     */
    public void showConfirmDialog(String message, String okLabel, OnDialogClickListener listener) {
        showQuestion(null, message, okLabel, "取消", listener);
    }

    public void show(String message, OnDialogClickListener listener) {
        showConfirmDialog(message, listener);
    }

    /**
     * A notice with one OK button; listener (may be null) hears it.
     */
    public void showOkDialog(String message, OnDialogClickListener listener) {
        showQuestion(null, message, "确定", null, listener);
    }

    public void showMessageDialog(String message) {
        showOkDialog(message, null);
    }

    // ---- progress ----

    public void showProgressDialog(Context context) {
        showProgressDialog(context, "请稍后...");
    }

    /**
     * A spinner with message until dismissDialog.
     */
    public void showProgressDialog(Context context, String message) {
        Context ctx = context != null ? context : this.context;
        if (!canShow(ctx)) {
            return;
        }
        ProgressDialog progress = new ProgressDialog(ctx);
        progress.setIndeterminate(true);
        progress.setMessage(TextUtils.isEmpty(message) ? "请稍后..." : message);
        show(progress);
    }

    public void showLoadingDialog(Context context) {
        showProgressDialog(context, "加载中...");
    }

    public void showLoading(Activity activity) {
        showProgressDialog(activity, "加载中...");
    }

    // ---- lists of actions ----

    /**
     * The actions as a list and a cancel button (cancelText); tapping an action closes the
     * dialog and runs it.
     */
    public void showButtonItemDialog(List<ButtonItem> items, String cancelText) {
        showButtonItemDialog(items, cancelText, true);
    }

    /**
     * cancelable: whether back or a tap outside closes the dialog.
     */
    public void showButtonItemDialog(List<ButtonItem> items, String cancelText, boolean cancelable) {
        if (!canShow(context) || items == null) {
            return;
        }
        CommonPopupDialog popup = new CommonPopupDialog(context, null, items, cancelText);
        show(popup);
        popup.setCancelable(cancelable);
        popup.setCanceledOnTouchOutside(cancelable);
    }

    public void showButtonItemsDialog(List<ButtonItem> items, String cancelText) {
        showButtonItemDialog(items, cancelText, true);
    }

    public void showButtonItemsDialog(List<ButtonItem> items, String cancelText, boolean cancelable) {
        showButtonItemDialog(items, cancelText, cancelable);
    }

    public void showButtonListDialog(List<ButtonItem> items, String cancelText) {
        showButtonItemDialog(items, cancelText, true);
    }

    public void showActionSheet(List<ButtonItem> items, String cancelText) {
        showButtonItemDialog(items, cancelText, true);
    }

    public void showCommonPopupDialog(List<ButtonItem> items, String cancelText, boolean cancelable) {
        showButtonItemDialog(items, cancelText, cancelable);
    }

    // ---- helpers ----

    /**
     * negative null: no cancel button. Back, or a tap outside, counts as cancel. An HTML message
     * (HTML_TAG) is shown rendered.
     */
    private void showQuestion(String title, String message, String positive, String negative,
                              final OnDialogClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message != null && HTML_TAG.matcher(message).find() ? Html.fromHtml(message) : message)
                .setPositiveButton(positive, (d, which) -> {
                    dialog = null;
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setOnCancelListener(d -> {
                    dialog = null;
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, (d, which) -> {
                dialog = null;
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        show(builder.create());
    }

    private void show(Dialog newDialog) {
        dismissDialog();
        dialog = newDialog;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // e.g. the activity's window is gone
            L.error(TAG, "show: %s", e.getMessage());
            dialog = null;
        }
    }

    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
