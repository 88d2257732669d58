package com.norlanix.client.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 * <p>
 * AES (ECB, PKCS5 padding) under a 128-bit key taken from the MD5 of the key text, given as
 * Base64 text without line breaks. It has no random part, so the same text and key always give
 * the same result: a stored value can be checked by encrypting the input again and comparing.
 */
public class EncryptUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES is not available", e);
        }
    }
}
