/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal text.
 */
package com.teldanor.applibs.utils;

import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5 {

    /**
     * UTF-8 文本的 MD5，小写十六进制
     */
    public static String getMD5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so %02x always writes two
                // digits (-1 becomes "ff"); 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null argument, yields an empty string instead of an
            // exception.
            return "";
        }
    }
}
