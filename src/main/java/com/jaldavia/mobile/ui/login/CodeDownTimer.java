/*
 * Countdown for a resend-code button. While it runs it shows the remaining seconds, disables
 * clicks and uses a gray background. When it finishes it restores the retry text, clickability and
 * a blue background.
 */
package com.jaldavia.mobile.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jaldavia.app.R;

public class CodeDownTimer extends CountDownTimer {
    private TextView textView;

    public CodeDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division gives whole seconds, so 59999 ms shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重试");//设置倒计时时间
        textView.setBackgroundResource(R.drawable.shape_gray_radius_22dp);
        SpannableString spannableString = new SpannableString(textView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // Colours the first two characters red, which are the two digits when 10 or more seconds
        // remain.
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        /**
         * <span ==0,1的字体颜色>00</span>秒后重试
         */

    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);//重新获得点击
        textView.setBackgroundResource(R.drawable.shape_blue_radius_15dp);
    }
}
