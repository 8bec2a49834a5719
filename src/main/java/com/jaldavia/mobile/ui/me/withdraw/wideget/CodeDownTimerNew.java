/*
 * Counts down on a TextView, usually a send-code button: while ticking the view is disabled and
 * shows the remaining seconds in red, and on finish it shows a retry label and becomes clickable
 * again.
 */
package com.jaldavia.mobile.ui.me.withdraw.wideget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * desc : 计时验证码发送
 */
public class CodeDownTimerNew extends CountDownTimer {
    private TextView textView;

    /**
     * @param millisInFuture    毫秒数
     * @param countDownInterval 表示间隔 毫秒
     */
    public CodeDownTimerNew(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Whole seconds are truncated, so 59,900 ms left shows as 59.
        textView.setText(millisUntilFinished / 1000 + " 重新发送");

        SpannableString spannableString = new SpannableString(textView.getText().toString());  //获取要显示的文本

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);  //创建文本颜色(要显示的颜色)
        // Colors characters 0 and 1 red: for "59 重新发送" that is both digits, but below ten seconds,
        // as in "9 重新发送", it is the digit and the space.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setEnabled(true);
    }
}
