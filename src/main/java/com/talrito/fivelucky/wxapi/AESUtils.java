/*
 * Static AES helpers for text. enCode turns UTF-8 text into Base64 ciphertext and deCode reverses
 * it, both with the shared key in keys.
 */
package com.talrito.fivelucky.wxapi;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 和游戏服务器通信用的 AES 加解密：AES/ECB/PKCS5Padding + Base64
 */
public class AESUtils {
    /**
     * Must be set before any call; a null key, or one whose length is not 16, 24 or 32 bytes,
     * fails inside aes().
     */
    public static byte[] keys;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String enCode(String str) {
        // NO_WRAP keeps the Base64 output on one line.
        return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, str.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    public static String deCode(String str) {
        return new String(aes(Cipher.DECRYPT_MODE, Base64.decode(str, Base64.NO_WRAP)), UTF_8);
    }

    //密钥不对或密文有误时抛出非受检异常
    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keys, "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
