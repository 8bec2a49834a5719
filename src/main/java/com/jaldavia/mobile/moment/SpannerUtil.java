package com.jaldavia.mobile.moment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.text.MessageFormat;

/**
 * 功能  设置内容的格式 如转发 的昵称颜色等
 */
public class SpannerUtil {

    /**
     * 转发文案
     *
     * @param tvContent     要设置的 TextView
     * @param nickname      转发用户昵称
     * @param forwardNick   被转发用户昵称
     * @param forwardDetail 被转发内容详情
     * @param nickColor     昵称颜色
     * @param color2        转发 回复 颜色
     * @param color3        内容颜色
     */
    public static void setForwardText(TextView tvContent, String nickname, String forwardNick, String forwardDetail, @ColorInt int nickColor, @ColorInt int color2, @ColorInt int color3) {
        setStyledText(tvContent, nickname, "转发", forwardNick, forwardDetail, nickColor, color2, color3);
    }

    /**
     * 回复文案
     *
     * @param tvContent     要设置的 TextView
     * @param nickname      转发用户昵称
     * @param forwardNick   被转发用户昵称
     * @param forwardDetail 被转发内容详情
     * @param nickColor     昵称颜色
     * @param color2        转发 回复 颜色
     * @param color3        内容颜色
     */
    public static void setReplyText(TextView tvContent, String nickname, String forwardNick, String forwardDetail, @ColorInt int nickColor, @ColorInt int color2, @ColorInt int color3) {
        setStyledText(tvContent, nickname, "回复", forwardNick, forwardDetail, nickColor, color2, color3);
    }

    /**
     * 设置样式
     *
     * @param tv            要设置的 TextView
     * @param nickname      转发用户昵称
     * @param color2Txt     转发 回复 文案
     * @param forwardNick   被转发用户昵称
     * @param forwardDetail 被转发内容详情
     * @param nickColor     昵称颜色
     * @param color2        转发 回复 颜色
     * @param color3        内容颜色
     */
    public static void setStyledText(TextView tv, String nickname, String color2Txt, String forwardNick, String forwardDetail, @ColorInt int nickColor, @ColorInt int color2, @ColorInt int color3) {
        // A null view is ignored.
        if (tv == null) {
            return;
        }
        // With neither nickname present, the detail is set unstyled, even when it is null or
        // empty.
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(forwardNick)) {
            tv.setText(forwardDetail);
            return;
        }
        // An empty detail is treated as an empty string, so only the nicknames are shown.
        if (TextUtils.isEmpty(forwardDetail)) {
            forwardDetail = "";
        }

        boolean nickEmpty = TextUtils.isEmpty(nickname);
        boolean forwardNickEmpty = TextUtils.isEmpty(forwardNick);
        // There are three shapes: "nick 转发 fwd：detail"; "转发 fwd：detail" when nickname is empty;
        // and "nick：detail" when forwardNick is empty. The offsets below assume each separator,
        // whether a space or the full-width colon, is exactly one char.
        String content = nickEmpty || forwardNickEmpty ? (forwardNickEmpty ? MessageFormat.format("{0}：{1}",
                nickname, forwardDetail) : MessageFormat.format("{0} {1}：{2}", color2Txt, forwardNick, forwardDetail)) : MessageFormat.format("{0} {1} {2}：{3}", nickname, color2Txt, forwardNick, forwardDetail);

        // Each styled span also covers the separator that follows it;
        // the content span starts right after the separator.
        int forwardNickSpannerStart = 0;
        int forwardNickSpannerEnd = 0;

        int color2SpannerStart = 0;
        int color2SpannerEnd = 0;

        int nickSpannerStart = 0;
        int nickSpannerEnd = 0;

        int color3SpannerStart = 0;

        // For example, nickname "ab", "转发", forwardNick "cd" and detail "xyz" give "ab 转发 cd：xyz",
        // 12 chars long. The spans are then 0–3, 3–6 and 6–9, and the content span is 9–12.
        if (!forwardNickEmpty && !nickEmpty) {
            forwardNickSpannerStart += nickname.length() + 1 + color2Txt.length() + 1;
            forwardNickSpannerEnd = forwardNickSpannerStart + forwardNick.length() + 1;

            color2SpannerStart += nickname.length() + 1;
            color2SpannerEnd = color2SpannerStart + color2Txt.length() + 1;

            nickSpannerEnd += nickname.length() + 1;

            color3SpannerStart = forwardNickSpannerEnd;
        } else if (!forwardNickEmpty) {
            forwardNickSpannerStart += color2Txt.length() + 1;
            forwardNickSpannerEnd = forwardNickSpannerStart + forwardNick.length() + 1;

            color2SpannerEnd = color2SpannerStart + color2Txt.length() + 1;

            color3SpannerStart = forwardNickSpannerEnd;
        } else {
            // This skips the nickname and the colon. For "ab：xyz" the content
            // span starts at 3.
            color3SpannerStart = nickname.length() + 1;
        }

        SpannableString spannableString = new SpannableString(content);
        if (!forwardNickEmpty && !nickEmpty) {
            applySpan(spannableString, nickColor, nickSpannerStart, nickSpannerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            applySpan(spannableString, color2, color2SpannerStart, color2SpannerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            applySpan(spannableString, nickColor, forwardNickSpannerStart, forwardNickSpannerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (!forwardNickEmpty) {
            applySpan(spannableString, color2, color2SpannerStart, color2SpannerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            applySpan(spannableString, nickColor, forwardNickSpannerStart, forwardNickSpannerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Covers the nickname and the colon after it.
            applySpan(spannableString, nickColor, 0, nickname.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // In all three shapes this end equals the string length. For "ab：xyz" the span runs from 3
        // to 6.
        int color3SpannerEnd = color3SpannerStart + forwardDetail.length();
        spannableString.setSpan(new ForegroundColorSpan(color3), color3SpannerStart, color3SpannerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);


    }

    /**
     * The same range gets both the colour and bold.
     */
    private static void applySpan(SpannableString spannableString, @ColorInt int color,int start,int end,int flags) {
        spannableString.setSpan(new ForegroundColorSpan(color), start,end , flags);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start,end , flags);

    }
}
