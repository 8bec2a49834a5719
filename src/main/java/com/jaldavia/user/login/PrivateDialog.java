/*
 * Shows a consent dialog with two agreement paragraphs whose link words open the privacy and user
 * agreement pages in a web view. The dialog can only be left through its buttons, because outside
 * touches and the back key are ignored. OK notifies the listener and then dismisses, while cancel
 * ends the whole process. onCreate must inflate the layout and bind the views before the text
 * spans are applied.
 */
package com.jaldavia.user.login;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.pelridor.xchat_core.WebUrl;

public class PrivateDialog extends AppCompatDialog {

    @BindView(R2.id.user_tv_agreement1)
    TextView userTvAgreement1;
    @BindView(R2.id.user_tv_agreement2)
    TextView userTvAgreement2;

    /**
     * Called once per OK press, and cleared when the dialog leaves the window, so a reshown dialog
     * needs setOkClickedListener again.
     */
    private OnOkClickedListener okListener;

    public PrivateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_agreement);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView because it looks the views up in the dialog's
        // content. showAgreementText then uses them, and it would hit null fields if it ran
        // earlier.
        ButterKnife.bind(this);
        showAgreementText();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Replaces the window's default background with transparency, so only what the layout
            // itself draws is visible.
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(BaseApp.application, android.R.color.transparent)));
        }
        disableBackKey();
    }

    private void disableBackKey() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key on both press and release, so the
                    // dialog never cancels that way; all other keys fall through to default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    public void setOkClickedListener(OnOkClickedListener listener) {
        okListener = listener;
    }

    private void showAgreementText() {
        String text1 = "欢迎您使用星河畅聊。我们将通过《隐私政策》和《用户协议》帮助您了解我们收集、使用、储存和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。";
        // 16 and 23 are the character offsets of the two link words in text1. Any edit to the text
        // must recompute them, or the links will land on the wrong characters.
        setClickableText(userTvAgreement1, text1, 16, 23);

        String text2 = "您可以查看完整的《隐私政策》和《用户协议》，如果您同意，请点击下方继续使用按钮，开始接受我们的服务。";
        setClickableText(userTvAgreement2, text2, 9, 16);
    }

    /**
     * Marks two four-character links: startPrivacy to startPrivacy+4 opens the privacy page, and
     * startUser to startUser+4 opens the user agreement. Both are drawn in color_000000 with no
     * underline. With 9 and 16, for example, the spans cover characters 9–12 and 16–19. Offsets
     * past the end of the text make setSpan throw.
     */
    private void setClickableText(TextView agreementText, String text, int startPrivacy, int startUser) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(BaseApp.application.getResources().getColor(R.color.color_000000));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                CommonWebViewActivity.start(BaseApp.application, WebUrl.PRIVACY_PROTOCOL_URL);
            }
        }, startPrivacy, startPrivacy + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(BaseApp.application.getResources().getColor(R.color.color_000000)),
                startPrivacy, startPrivacy + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(BaseApp.application.getResources().getColor(R.color.color_000000));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                CommonWebViewActivity.start(BaseApp.application, WebUrl.USER_PROTOCOL_URL);
            }
        }, startUser, startUser + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(BaseApp.application.getResources().getColor(R.color.color_000000)),
                startUser, startUser + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        // A transparent highlight hides the tint on a tapped link, and LinkMovementMethod is what
        // delivers taps to the ClickableSpans in the first place.
        agreementText.setHighlightColor(BaseApp.application.getResources().getColor(android.R.color.transparent));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R2.id.user_btn_agreement_cancel)
    public void onUserBtnAgreementCancelClicked() {
        dismiss();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @OnClick(R2.id.user_btn_agreement_ok)
    public void onUserBtnAgreementOkClicked() {
        // The listener is optional; with none set, OK only closes the dialog.
        if (okListener != null) {
            okListener.onAccepted();
        }
        dismiss();
    }

    public interface OnOkClickedListener {

        void onAccepted();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (okListener != null) {
            okListener = null;
        }
    }
}
