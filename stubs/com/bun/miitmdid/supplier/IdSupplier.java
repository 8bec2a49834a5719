/*
 * Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid, not served): the device
 * identifiers.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
