package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.util.ResourceUtils;

/**
 * The distribution channel the app was built for.
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    /**
     * The UMENG_CHANNEL meta-data of the manifest; "official" when there is none.
     */
    public static String getChannel(Context context) {
        String channel = ResourceUtils.getMetaValue(context, CHANNEL_KEY);
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }
}
