/*
 * Fetches AES key and IV strings from the native galrano library, which is loaded when the class
 * initialises, and passes them with the data to EncryptUtils to encrypt or decrypt. The static
 * debugMode flag picks the debug key pair over the release pair for every later call.
 */
package com.galrano;

import android.content.Context;

public class JniUtils {

    static {
        System.loadLibrary("galrano");
    }

    public native static String getAk(Object param);

    public native static String getAkIv(Object param);

    public native static String getEk(Object param);

    public native static String getDk(Object param);

    public native static String getDebugAk(Object param);

    public native static String getDebugAkIv(Object param);

    /**
     * Stays false until setDebugMode(true), so the release pair is the default.
     */
    private static boolean debugMode = false;

    public static void setDebugMode(boolean isDebug){
        debugMode = isDebug;
    }

    public static String encrypt(Context context, String str) throws Exception{
        return EncryptUtils.encrypt(str,
                debugMode ? getDebugAk(context) : getAk(context),
                debugMode ? getDebugAkIv(context) : getAkIv(context)
        );
    }

    public static String decrypt(Context context, String str) throws Exception{
        return EncryptUtils.decrypt(str,
                debugMode ? getDebugAk(context) : getAk(context),
                debugMode ? getDebugAkIv(context) : getAkIv(context)
        );
    }

}
