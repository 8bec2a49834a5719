// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.emoji.MoonUtil): emoticons travel in
// text as codes such as "[微笑]"; replaceEmoticons shows each known code in the changed range as its
// emoji (a span over the code, so the text itself keeps the code).
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoonUtil {
    /** Emoticon codes and the emoji each one shows (EmoticonPickerView offers them in this order). */
    static final String[][] EMOTICONS = {
            {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[害羞]", "\uD83D\uDE0A"},
            {"[眨眼]", "\uD83D\uDE09"}, {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
            {"[调皮]", "\uD83D\uDE1B"}, {"[酷]", "\uD83D\uDE0E"}, {"[难过]", "\uD83D\uDE22"},
            {"[大哭]", "\uD83D\uDE2D"}, {"[生气]", "\uD83D\uDE20"}, {"[惊讶]", "\uD83D\uDE2E"},
            {"[困]", "\uD83D\uDE2A"}, {"[晕]", "\uD83D\uDE35"}, {"[思考]", "\uD83E\uDD14"},
            {"[尴尬]", "\uD83D\uDE05"}, {"[无语]", "\uD83D\uDE11"}, {"[再见]", "\uD83D\uDC4B"},
            {"[赞]", "\uD83D\uDC4D"}, {"[握手]", "\uD83E\uDD1D"}, {"[鼓掌]", "\uD83D\uDC4F"},
            {"[玫瑰]", "\uD83C\uDF39"}, {"[爱心]", "\u2764"}, {"[礼物]", "\uD83C\uDF81"},
            {"[蛋糕]", "\uD83C\uDF82"}, {"[月亮]", "\uD83C\uDF19"}, {"[太阳]", "\u2600"},
    };
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,6}\\]");

    static String emojiOf(String code) {
        for (String[] e : EMOTICONS) {
            if (e[0].equals(code)) return e[1];
        }
        return null;
    }

    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (editable == null || count <= 0 || start < 0 || start + count > editable.length()) {
            return;
        }
        Matcher m = CODE.matcher(editable.subSequence(start, start + count));
        while (m.find()) {
            String emoji = emojiOf(m.group());
            if (emoji == null) continue;
            int from = start + m.start();
            int to = start + m.end();
            for (EmojiSpan old : editable.getSpans(from, to, EmojiSpan.class)) {
                editable.removeSpan(old);
            }
            editable.setSpan(new EmojiSpan(emoji), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Draws an emoji in place of the emoticon code it spans. */
    static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
