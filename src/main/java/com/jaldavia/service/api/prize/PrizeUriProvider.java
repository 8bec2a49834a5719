/*
 * Builds the absolute endpoints of the call-reward play center by appending a fixed path under
 * /play-center/playPolymeric to UriProvider.JAVA_WEB_URL. Each getter builds a new string on every
 * call, reading the base value at that moment.
 */
package com.jaldavia.service.api.prize;

import com.pelridor.xchat_core.UriProvider;

/**
 * Describe:通话奖励Uri
 */
public class PrizeUriProvider {

    public static String getCallPolymericUrl() {
        // String.concat is called on the base, so a null JAVA_WEB_URL throws NullPointerException
        // here and in every getter below.
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/getItems");
    }

    /**
     * 支持
     */
    public static String getSupportCallUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/supportHim");
    }

    public static String getQueryWishUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/getExchangeValue");
    }

    public static String getExchangeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/exchange");
    }

    public static String getOpenBoxUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/executeOpen");
    }

    public static String getPrizeItemsUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/getPrizeItem");
    }

    /**
     * 获取总排名
     */
    public static String getRankUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/getRank");
    }

    public static String getRecordUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/getRecord");
    }

    /**
     * 获取奉献度排名
     */
    public static String getPrizeDevoteUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/playPolymeric/getDevoteRank");
    }

}
