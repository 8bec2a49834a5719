// Stand-in for com.chuanglan.cllc.modle.CLLCImageResult (Chuanglan liveness SDK, obfuscated
// names kept): one image of a check.
package com.chuanglan.cllc.modle;

public class CLLCImageResult {

    /** Image bytes. */
    public byte[] a;
}
