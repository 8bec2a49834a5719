/*
 * Turns the login agreement string into three adjacent tappable links, each opening a different
 * protocol page in the web view, and makes the TextView deliver taps to them. The character ranges
 * are fixed, so they only fit a resource text whose link words sit at exactly those positions.
 */
package com.jaldavia.user.login;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.user.R;
import com.pelridor.xchat_core.WebUrl;

public class ProtocolUtils {
    /**
     * Ranges are end-exclusive: 8–14 opens the user agreement, 14–22 the privacy page, and 22–30
     * the broadcast page. The string must therefore be at least 30 characters long, or setSpan
     * throws IndexOutOfBoundsException.
     */
    public static void applyProtocolSpans(TextView agreementHintTv) {
        final Context context = agreementHintTv.getContext();
        SpannableString spannableString = new SpannableString(context.getString(R.string.login_agreement_text));
        // Each clickable span draws its text in color_000000 without an underline, and the
        // matching ForegroundColorSpan gives the same range that color as well.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_000000));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Pages open with the application-wide context from BaseApp, while the colors come
                // from the TextView's own context.
                CommonWebViewActivity.start(BaseApp.application, WebUrl.USER_PROTOCOL_URL);
            }
        }, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_000000)),
                8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_000000));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                CommonWebViewActivity.start(BaseApp.application, WebUrl.PRIVACY_PROTOCOL_URL);
            }
        }, 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_000000)),
                14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_000000));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                CommonWebViewActivity.start(BaseApp.application, WebUrl.BROCADCAST_PROTOCOL_URL);
            }
        }, 22, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_000000)),
                22, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementHintTv.setText(spannableString);
        // A transparent highlight hides the tint on a tapped link, and LinkMovementMethod is
        // required for the ClickableSpans to receive taps at all.
        agreementHintTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        agreementHintTv.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
