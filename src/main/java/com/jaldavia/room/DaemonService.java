package com.jaldavia.room;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.dalvenix.core.log.L;
import com.jaldavia.mobile.reciever.OnePixelReceiver;

/**
 * Keeps the process marked as running a service while the user is in a room, so the voice and the
 * room connection survive when the room screen is closed or the app is in the background.
 * RoomModulesSvr starts it on entering a room and stops it on leaving. While it runs, the
 * OnePixelReceiver hears the screen go off and on (a one-pixel screen is shown while it is off). It
 * is never bound.
 */
public class DaemonService extends Service {

    private static final String TAG = "DaemonService";

    private final OnePixelReceiver onePixelReceiver = new OnePixelReceiver();

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, DaemonService.class));
        } catch (Exception e) {
            // Background start limits (Android 8+) throw here; the room keeps running without it.
            L.warn(TAG, "start failed", e);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, DaemonService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen on/off are sent by the system only to receivers registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(onePixelReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(onePixelReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.info(TAG, "onStartCommand");
        // Not restarted after the process dies: the room is gone with the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        L.info(TAG, "onDestroy");
        unregisterReceiver(onePixelReceiver);
        super.onDestroy();
    }
}
