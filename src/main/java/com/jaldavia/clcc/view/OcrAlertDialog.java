/*
 * Shows a message sheet at the bottom of the screen, full width, with one close button, and blocks
 * cancelling by the back key or by touching outside. The constructor stores the message and
 * listener before it builds the view, so the text is set at once and setMessageText works right
 * after construction. A tap on close dismisses the dialog and then notifies the listener.
 */
package com.jaldavia.clcc.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.jaldavia.clcc.R;
import com.jaldavia.clcc.listener.OcrAlertDialogListener;

public class OcrAlertDialog extends AppCompatDialog implements View.OnClickListener {

    private Context context;

    private String message;

    private TextView messageView;

    private Button closeButton;

    private OcrAlertDialogListener listener;

    public OcrAlertDialog(Context context, String message, OcrAlertDialogListener listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
        this.message = message;
        initView(context);
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView(Context context) {
        setContentView(R.layout.ocr_aler_dialog);
        // With the back key and outside touches disabled, the close button is the user's way to
        // leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM); //设置dialog显示的位置为底部
        getWindow().setBackgroundDrawable(new BitmapDrawable());//设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景就好。
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//一定要设置Layout，不然Dialog的宽度不会全屏，高度自适应

        messageView = (TextView) findViewById(R.id.tv_msg);
        closeButton = (Button) findViewById(R.id.bt_close);
        closeButton.setOnClickListener(this);
        messageView.setText(message);
    }

    /**
     * Dismisses before calling the listener, so the listener runs with the dialog already closed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            dismiss();
            listener.onClick(v);
        }
    }

    /**
     * Replaces the shown text, overriding the message given to the constructor.
     */
    public void setMessageText(String msg) {
        messageView.setText(msg);
    }
}
