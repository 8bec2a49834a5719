/*
 * Stand-in for UserBehaviorLimitUtils of this app's modified TakePhoto fork
 * (com.jph.takephoto.uitl, not served): the user level needed to send messages. Nothing sets a
 * limit here, so it is 0 (no limit).
 */
package com.jph.takephoto.uitl;

public class UserBehaviorLimitUtils {

    private static int limitSendLevel = 0;

    public static int getLimitSendLevel() {
        return limitSendLevel;
    }
}
