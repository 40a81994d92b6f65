/*
 * Maps a server image path to the address to load, turning a missing path into an empty string.
 */
package com.dangdang.reader.util;

import android.text.TextUtils;

/**
 * Image addresses: a cover path from the server is used as it is; the size hint names the kind
 * of image and does not change the address.
 */
public class ImageUrlUtil {
    public static String getImageUrl(String url, String sizeHint) {
        // Null or empty both give "", so callers never receive null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }
}
