/*
 * Computes MD5 digests as lowercase 32-digit hex strings, either of a string's default-charset
 * bytes or of a file's contents read in 1 KB chunks.
 */
package com.ralrato.reader.base.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * A null src throws NullPointerException, since only NoSuchAlgorithmException is caught; a
     * missing algorithm gives "".
     */
    public static String md5Hex(String src) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] b = md.digest(src.getBytes());
            for (byte aB : b) {
                int v = aB & 0xFF;
                // Pads single-digit bytes so every byte gives two characters, so 0x0a becomes "0a"
                // and not "a". v is never negative after the mask.
                if (v < 16 && v >= 0) {
                    result += "0" + Integer.toHexString(v);
                } else {
                    result += Integer.toHexString(v);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
        return result;
    }

    /**
     * 计算文件的MD5值
     */
    public static String fileMd5(File file) {
        // Returns null for a null, missing or non-regular file, and for any read error.
        if (file == null || !file.isFile())
            return null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            byte buffer[] = new byte[1024];
            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        // BigInteger drops leading zero bytes, so %032x restores them and a digest that starts
        // with 0x00 still gives 32 digits.
        return String.format("%032x", bigInt);
    }
}
