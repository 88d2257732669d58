/*
 * Computes a SHA-1 or SHA-256 digest of a string's UTF-8 bytes and returns it as lower-case hex
 * through HexCodec. Each CryptType constant carries the algorithm name passed to MessageDigest.
 */
package com.norlanix.client.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要计算
 */
public class HashEncrypt {

    public enum CryptType {
        SHA1("SHA-1"),
        SHA256("SHA-256");

        private final String algorithm;

        CryptType(String algorithm) {
            this.algorithm = algorithm;
        }
    }

    /**
     * Digest of the UTF-8 bytes of data, as lower-case hex.
     */
    public static String encrypt(CryptType type, String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance(type.algorithm);
            // SHA-1 gives 20 bytes, or 40 hex characters, and SHA-256 gives 32 bytes, or 64.
            return HexCodec.encode(digest.digest(data.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide both algorithms, so this branch is not
            // expected to run.
            throw new IllegalStateException(type.algorithm + " is not available", e);
        }
    }
}
