package com.pelridor.xchat_core;

/**
 * App-wide settings: the folders under the app's root folder (BasicConfig), and the fixed rules
 * of charging and the lobby square.
 */
public class Constants {

    public static final String LOG_DIR = "logs";
    public static final String CONFIG_DIR = "config";
    public static final String VOICE_DIR = "voice";
    public static final String CACHE_DIR = "cache";
    /**
     * Folder of the image cache (ImageManager).
     */
    public static final String IMAGE_CACHE_DIR = "image";
    /**
     * Folder of the API response cache (RequestManager), under the app's cache directory.
     */
    public static final String HTTP_CACHE_DIR = "http_api";

    /**
     * 1: the charge page offers Alipay.
     */
    public static final int BELL_CHANNEL_PAY_TYPE = 1;
    /**
     * 1: gift broadcasts are not shown in the lobby square.
     */
    public static final int BELL_SQUARE_SEND_GIFT_LIMIT = 0;
    /**
     * Seconds to wait between two messages in the lobby square.
     */
    public static final int BELL_SQUARE_SEND_TEXT_LIMIT = 30;
}
