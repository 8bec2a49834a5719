/*
 * Holds one process-wide key/value config pair in static fields; setConfig overwrites both at
 * once.
 */
package com.jaldavia.home;

public class HomeConstants {
    public static String configKey;
    public static String configValue;

    public static void setConfig(String configKey, String configValue) {
        HomeConstants.configKey = configKey;
        HomeConstants.configValue = configValue;
    }

}
