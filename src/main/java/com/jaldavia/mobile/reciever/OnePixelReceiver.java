/*
 * On screen off, starts OnePiexlActivity. On screen on, sends a "finish" broadcast and then brings
 * the home screen to the front. Other actions are ignored.
 */
package com.jaldavia.mobile.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaldavia.mobile.ui.other.OnePiexlActivity;

public class OnePixelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Intent onePixelIntent = new Intent(context, OnePiexlActivity.class);
            // NEW_TASK is required because the context a receiver gets is not an activity.
            onePixelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(onePixelIntent);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // Implicit broadcast with action "finish"; this receiver does not handle that action
            // itself.
            context.sendBroadcast(new Intent("finish"));
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            launcherIntent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(launcherIntent);
        }
    }
}
