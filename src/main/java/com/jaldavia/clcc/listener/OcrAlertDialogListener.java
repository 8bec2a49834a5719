/*
 * Callback given the clicked view; OcrAlertDialog calls it after dismissing itself.
 */
package com.jaldavia.clcc.listener;

import android.view.View;

public interface OcrAlertDialogListener {
    void onClick(View view);
}
