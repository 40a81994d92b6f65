/*
 * Wraps the DrmWarp singleton to give a URL-encoded public key and to encrypt strings. Both
 * methods read their results back from that shared instance after asking it to do the work.
 */
package com.dangdang.reader.dread.util;

import android.text.TextUtils;

import com.dangdang.reader.dread.jni.DrmWarp;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.URLEncoder;

/**
 * DrmKeyUtil提供公钥获取及数据加密方法
 */
public class DrmKeyUtil {

    public static String getEncodedPublicKey() {
        String publicKey = "";
        DrmWarp drmWarp = DrmWarp.getInstance();
        int publicKeyN = drmWarp.getPublicKeyN();
        // When getPublicKeyN returns -1 the key is never fetched and the empty default is what
        // gets encoded.
        if (publicKeyN == -1) {
        } else {
            publicKey = drmWarp.getPublicKey();
        }

        try {
            // UTF-8 URL encoding lets the key travel as a query value; on failure the unencoded
            // key is returned.
            publicKey = URLEncoder.encode(publicKey, "UTF-8");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return publicKey;
    }

    public static byte[] encryptString(String str) {
        byte[] data = null;
        if (TextUtils.isEmpty(str)) {
            // Null or empty input becomes a single zero byte, so enCrypt never receives an empty
            // array.
            data = new byte[1];
        } else {
            // Uses the platform default charset.
            data = str.getBytes();
        }

        DrmWarp drmWarp = DrmWarp.getInstance();
        // The output is fetched from the shared instance afterwards, so these two calls must stay
        // in this order.
        drmWarp.enCrypt(data);
        byte[] encodeData = drmWarp.getEnCryptData();

        return encodeData;
    }

}
