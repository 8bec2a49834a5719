/*
 * Stand-in for the MSA OAID SDK's MdidSdk (com.bun.miitmdid, not served): there is no device
 * identifier service here, so InitSdk answers at once with OnSupport(false, a supplier whose
 * OAID is empty) and returns the SDK's "device not supported" code.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdk {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public int InitSdk(Context context, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
