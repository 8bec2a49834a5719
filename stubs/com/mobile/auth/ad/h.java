// Stand-in for com.mobile.auth.ad.h, an internal (obfuscated) class of the Alibaba Cloud
// phone-number auth SDK used by the app's copy com.mobile.auth.ab.b to make a message id:
// a(text) is the text's MD5 digest in lower-case hex.
package com.mobile.auth.ad;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class h {

    public static String a(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
