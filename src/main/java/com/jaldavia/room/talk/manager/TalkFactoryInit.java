/*
 * Builds chat-list content for a room talk view. init registers one view-holder factory per item
 * view type with the shared TalkManager registry, once per process. The append helpers each add a
 * segment to a SpannableStringBuilder in call order: colored text, a remote image, an optional
 * badge, a level icon or a medal. Each segment is followed by one space, so successive calls on
 * one builder produce a space-separated line.
 */
package com.jaldavia.room.talk.manager;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.ui.widget.UrlImageSpan;
import com.jaldavia.room.R;
import com.jaldavia.room.talk.factory.CommonFactory;
import com.jaldavia.room.talk.factory.FaceFactory;
import com.jaldavia.room.talk.factory.GiftFactory;
import com.jaldavia.room.talk.factory.NotificationFactory;
import com.jaldavia.room.talk.factory.TalkFactory;
import com.jaldavia.room.talk.factory.TipFactory;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_framework.util.ScreenUtil;

public class TalkFactoryInit {

    /**
     * Set on the first init call so that later calls return before registering again.
     */
    private static boolean initialized;

    /**
     * The numbers are item view types. Each maps to the factory that builds holders for that type
     * in TalkManager's SparseArray.
     */
    public static void init(){
        if (initialized){
            return;
        }
        initialized = true;
        // item view type -> factory
        TalkManager.getInstance()
                .registerFactory(9, new TipFactory());
        TalkManager.getInstance()
                .registerFactory(2, new TalkFactory());
        TalkManager.getInstance()
                .registerFactory(1003, new GiftFactory());
        TalkManager.getInstance()
                .registerFactory(1007, new CommonFactory());
        TalkManager.getInstance()
                .registerFactory(8, new NotificationFactory());
        TalkManager.getInstance()
                .registerFactory(1005, new FaceFactory());
    }

    /**
     * Appends str colored only over its own characters, then an uncolored space. Nothing is
     * appended when str is null or empty.
     */
    public static void appendColoredText(SpannableStringBuilder span, String str, String color) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        int start = span.length();
        span.append(str);
        int end = span.length();
        // Color.parseColor throws IllegalArgumentException for an unparseable color string,
        // leaving str appended without its span or trailing space.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(" ");
    }

    /**
     * 追加表示头衔
     */
    public static void appendImageSpan(SpannableStringBuilder span, String picUrl, TextView titleView){
        // Placeholder text gives the image span characters to cover. "label_placeholder" is 17
        // chars, so on a 5-char builder start is 5 and end is 22.
        if (!TextUtils.isEmpty(picUrl)){
            span.append("label_placeholder");
            int start = span.toString().length() - "label_placeholder".length();
            int end = span.toString().length();

            // The image is loaded from picUrl into titleView, with a local drawable id passed
            // alongside it.
            UrlImageSpan imgSpan = new UrlImageSpan(BaseApp.application, picUrl, titleView, R.mipmap.ic_launcher);
            // Square 22 dp image.
            imgSpan.setWidth(ScreenUtil.dpToPx(22F));
            imgSpan.setHeight(ScreenUtil.dpToPx(22F));
            span.setSpan(imgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(" ");
        }
    }

    /**
     * 追加  新来了 图标
     */
    public static void appendConditionalImage(SpannableStringBuilder span,boolean isNew, String picUrl, TextView titleView){
        // picUrl is not checked here; only isNew decides whether the badge is added.
        if (isNew){
            span.append("label_placeholder");
            int start = span.toString().length() - "label_placeholder".length();
            int end = span.toString().length();

            UrlImageSpan imgSpan = new UrlImageSpan(BaseApp.application, picUrl, titleView, R.drawable.new_user_msg_icon);

            // Badge is 38 by 16 dp.
            imgSpan.setWidth(DensityUtil.dpToPx(BaseApp.application,38));
            imgSpan.setHeight(DensityUtil.dpToPx(BaseApp.application,16));
            span.setSpan(imgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(" ");
        }
    }


    /**
     * 追加级别图标
     */
    public static void appendLevelIcon(SpannableStringBuilder span,int experLevel){
        // Levels of zero or below add nothing.
        if (experLevel > 0){
            int start = span.length();
            span.append("level_placeholder");
            int end = span.length();
            // Finds a drawable named "lv" plus the level, so level 3 looks up lv3. getIdentifier
            // returns 0 when no such drawable exists.
            int resId = BaseApp.application.getResources().getIdentifier("lv" + experLevel, "drawable", BaseApp.application.getPackageName());
            span.setSpan(new UrlImageSpan(BaseApp.application,resId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(" ");
        }
    }

    /**
     * 追加奖章
     */
    public static void appendMedalImage(SpannableStringBuilder span, String pic, TextView titleView){
        // Nothing is appended for a null or empty medal URL.
        if (TextUtils.isEmpty(pic)){
            return;
        }
        span.append("label_placeholder");
        int start = span.toString().length() - "label_placeholder".length();
        int end = span.toString().length();

        UrlImageSpan imgSpan = new UrlImageSpan(BaseApp.application, pic, titleView, R.drawable.home_medal_1);

        // Medal is 64 by 16 dp, wider than the title image.
        imgSpan.setWidth(DensityUtil.dpToPx(BaseApp.application,64));
        imgSpan.setHeight(DensityUtil.dpToPx(BaseApp.application,16));
        span.setSpan(imgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(" ");
    }


}
