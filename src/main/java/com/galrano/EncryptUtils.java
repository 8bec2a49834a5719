/*
 * AES in CBC mode with PKCS5 padding, converting between plain strings and Base64 text. encrypt
 * ciphers the string's UTF-8 bytes and encodes the result without line breaks; decrypt decodes and
 * deciphers using the same key and IV strings. Neither method keeps any state.
 */
package com.galrano;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * AES加密
     */
    static String encrypt(String str, String key, String iv) throws Exception{
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        //算法/模式/补码方式
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The raw bytes of iv must number 16 for AES-CBC, and those of key 16, 24 or 32, or init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        //加密
        String valueString = Base64.encodeToString(
                cipher.doFinal(str.getBytes("utf-8")), Base64.NO_WRAP);
        return  valueString;
    }

    /**
     * AES解密
     */
    static String decrypt(String str, String key, String iv) throws Exception{
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        //算法/模式/补码方式
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));

        //解密
        byte[] decriptBytes = cipher.doFinal(Base64.decode(str, Base64.NO_WRAP));
        String valueString = new String(decriptBytes,"utf-8");
        return  valueString;
    }

}
