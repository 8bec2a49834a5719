/*
 * Confirmation dialog with a message and OK and Cancel buttons: the caller sets the message and a
 * listener before showing it, and every button click is forwarded to that listener along with the
 * dialog itself.
 */
package com.jaldavia.mobile.im.actions;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;

public class ChargeDialogFragment extends DialogFragment implements View.OnClickListener {

    TextView messageView;
    TextView cancelButton;
    TextView okButton;
    private String message;
    private ChargeDialogListener listener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(ChargeDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ok_cancel_dialog, container, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The message is copied into the view only here, so setMessage must be called before the
        // view is created; later calls don't change the shown text.
        messageView = view.findViewById(R.id.message);
        messageView.setText(message);
        cancelButton = view.findViewById(R.id.btn_cancel);
        okButton = view.findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the listener must tell them apart by the clicked
        // view and is left to dismiss the dialog; with no listener set a click does nothing.
        if(listener!=null) {
            listener.onDialogClick(v, this);
        }
    }

    interface ChargeDialogListener {
        void onDialogClick(View view, ChargeDialogFragment dialog);
    }
}
