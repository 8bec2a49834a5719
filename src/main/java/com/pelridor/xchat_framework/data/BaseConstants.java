package com.pelridor.xchat_framework.data;

/**
 * Values the app fills in at run time for the framework.
 */
public class BaseConstants {

    /**
     * Until when (milliseconds since the epoch) the current user may not chat, as the server's
     * imBanned answer gives it; 0 when not banned.
     */
    public static volatile long limitTime;
}
