package com.qualerix.library_ui.widget.dialog;

import android.view.View;

/**
 * A button of a BaseDialog was clicked; dialog is the dialog it belongs to.
 */
public interface DialogClickListener {

    void onClick(View view, BaseDialog dialog);
}
