/*
 * Produces a per-install identifier and reads the device IMEI. getDeviceUuid stores its result in
 * a private SharedPreferences file under a class-wide lock. Its first call takes the telephony
 * device ID, else the Android ID, else a random UUID, and later calls return the stored value.
 * getImei reads slots 0 and 1 through reflection and falls back to getDeviceId if that throws.
 */
package com.pelridor.xchat_framework.http_image.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalvenix.core.log.L;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * This class generates a unique identifier for applications.
 */
public class DeviceUuidFactory {
    private static final String TAG = DeviceUuidFactory.class.getSimpleName();

    /**
     * Returns a unique identifier for the installed application on the device.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceUuid(Context cxt) {

        // The class-wide lock stops two concurrent first calls from each generating and storing a
        // different ID.
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences prefs = cxt.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            String currentDeviceId = prefs.getString("device_id", null);
            if (TextUtils.isEmpty(currentDeviceId)) {

                try {
                    TelephonyManager tm;
                    tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
                    // A thrown exception, such as a missing permission or a null service, is
                    // caught below and leaves currentDeviceId unset, so the random UUID path runs.
                    if (tm.getDeviceId() != null) {
                        currentDeviceId = tm.getDeviceId();
                    } else {
                        currentDeviceId = Settings.Secure.getString(cxt.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } catch (Exception e) {
                    L.info(TAG, "initDeviceId failed lost promission");
                }

                if (TextUtils.isEmpty(currentDeviceId)) {
                    L.info(TAG, "initDeviceId random ");
                    currentDeviceId = UUID.randomUUID().toString();
                }

                // commit writes synchronously, so the value is saved before the lock is released
                // and the next caller reads it.
                prefs.edit().putString("device_id", currentDeviceId).commit();
            }
            return "" + currentDeviceId;
        }
    }

    /**
     * Returns the smaller of the two slot IMEIs, falling back to getDeviceId()
     * when the per-slot lookup fails.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = "";

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A NoSuchMethodException or an invocation failure is caught below and handled by the
            // getDeviceId fallback.
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            String imei1 = (String) method.invoke(telephonyManager, 0);

            String imei2 = (String) method.invoke(telephonyManager, 1);
            if (TextUtils.isEmpty(imei2)) {
                imei = imei1;
            } else {
                if (!TextUtils.isEmpty(imei1)) {
                    // Takes the lexically smaller IMEI so the result does not depend on slot
                    // order. For example, "123" and "456" yield "123" whichever slot holds it.
                    imei = imei1.compareTo(imei2) <= 0 ? imei1 : imei2;
                } else {
                    imei = imei2;
                }
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            if (null != telephonyManager) {
                try {
                    // If this also throws, imei keeps the value it was initialised with.
                    imei = telephonyManager.getDeviceId();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return imei;
    }
}
