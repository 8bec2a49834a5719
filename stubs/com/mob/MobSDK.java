// Stand-in for com.mob.MobSDK (MobSDK, the base of ShareSDK). init only keeps the application
// context; there is no Mob service in this build.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
