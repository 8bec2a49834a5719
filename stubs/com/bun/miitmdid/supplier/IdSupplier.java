/*
 * Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid, not served): the device
 * identifier (OAID).
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();
}
