/*
 * Turns text into the 32-character lowercase hex MD5 of its UTF-8 bytes. Each byte is masked to
 * 0-255 and padded to two digits; text must not be null.
 */
package com.dangdang.zframework.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stable names for keys and paths: the MD5 of the text in hex.
 */
public class HashUtils {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the name falls back to the decimal String.hashCode, which is shorter and
            // may be negative.
            return String.valueOf(text.hashCode());
        }
    }
}
