package com.jaldavia.mobile.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvenix.core.log.L;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connectivity broadcast and tells its listeners how the network changed: lost, Wi-Fi
 * to mobile data, mobile data to Wi-Fi, or connected again. One instance for the app, registered
 * once on the application context (BreathApp.onDelayInit). Listeners are called on the main thread.
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectiveChangedReceiver";

    private static final int TYPE_NONE = -1;
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_MOBILE = 2;

    private static volatile ConnectiveChangedReceiver instance;

    private final List<ConnectiveChangedListener> listeners = new CopyOnWriteArrayList<>();
    private int lastType = TYPE_NONE;
    /** The application context it is registered with, else null. */
    private Context registeredWith;

    public interface ConnectiveChangedListener {
        void change2NoConnection();

        void wifiChange2MobileData();

        void mobileDataChange2Wifi();

        void connectiveWifi();

        void connectiveMobileData();
    }

    public static ConnectiveChangedReceiver getInstance() {
        if (instance == null) {
            synchronized (ConnectiveChangedReceiver.class) {
                if (instance == null) {
                    instance = new ConnectiveChangedReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * A second call for the same application does nothing. The current network is taken as the
     * starting point, so the sticky broadcast delivered at registration reports no change.
     */
    public synchronized void register(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (registeredWith == app) {
            return;
        }
        lastType = currentType(app);
        app.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registeredWith = app;
    }

    public synchronized void unregister(Context context) {
        if (registeredWith == null) {
            return;
        }
        try {
            registeredWith.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            L.warn(TAG, "unregister: not registered");
        }
        registeredWith = null;
    }

    public void addListener(ConnectiveChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectiveChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int type = currentType(context);
        int previous = lastType;
        lastType = type;
        if (type == previous) {
            return;
        }
        L.info(TAG, "network changed: %d -> %d", previous, type);
        for (ConnectiveChangedListener listener : listeners) {
            if (type == TYPE_NONE) {
                listener.change2NoConnection();
            } else if (type == TYPE_WIFI) {
                if (previous == TYPE_MOBILE) {
                    listener.mobileDataChange2Wifi();
                } else {
                    listener.connectiveWifi();
                }
            } else if (previous == TYPE_WIFI) {
                listener.wifiChange2MobileData();
            } else {
                listener.connectiveMobileData();
            }
        }
    }

    private static int currentType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Ethernet and other wired or local links count as Wi-Fi: not metered like mobile data.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? TYPE_MOBILE : TYPE_WIFI;
    }
}
