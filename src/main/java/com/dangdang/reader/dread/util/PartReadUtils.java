/*
 * Answers whether a PartReadInfo allows partial reading; the two-argument overload delegates to
 * the four-argument one, which returns false for every input.
 */
package com.dangdang.reader.dread.util;

import android.content.Context;
import android.text.TextUtils;

import com.dangdang.reader.dread.data.PartReadInfo;

public class PartReadUtils {

    public static void stripHasKeyPrefix(Context context, String hasKey, boolean hasMobileNet, String uuid, int seekTime) {
        // Null or empty keys return before the prefix is stripped.
        if (TextUtils.isEmpty(hasKey)) {
            return;
        }

        // replace removes every occurrence of "has_key_", not only a leading one.
        hasKey = hasKey.replace("has_key_", "");
    }

    /**
     * 是否可以部分阅读（当前总是返回false）
     */
    public static boolean isPartReadable(Context context, PartReadInfo partReadInfo, boolean handlePage, boolean fromBook) {
        return false;
    }

    /**
     * 是否可以部分阅读
     */
    public static boolean isPartReadable(Context context, PartReadInfo partReadInfo) {
        return isPartReadable(context, partReadInfo, false, false);
    }
}
