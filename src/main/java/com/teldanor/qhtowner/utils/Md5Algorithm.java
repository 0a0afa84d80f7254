/*
 * Gives MD5 digests as hex strings through one lazily created shared instance.
 */
package com.teldanor.qhtowner.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class Md5Algorithm {
    private static Md5Algorithm instance;

    public static Md5Algorithm getInstance() {
        if (instance == null) {
            instance = new Md5Algorithm();
        }
        return instance;
    }

    /**
     * 摘要的小写十六进制串,失败时为null
     */
    public String md5Digest(byte[] src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, and %02x keeps the leading zero. For
                // example, byte -16 gives "f0" and 5 gives "05", so the result is always 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
