/*
 * Percent-encodes only the CJK ideographs in the last segment of a slash-separated path. The
 * directory part and all other characters are left as they are.
 */
package com.ralrato.student.base.util;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * url 中文转码
 */
public class UrlEncodeUtils {

    private final static String ENCODING = "UTF-8";

    /**
     * String转码
     * @param path
     * @return
     */
    public static String encodeUrlPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        //将字符串path中从0到最后一个"/"左边的字符提取出来
        int lastIndexOf = path.lastIndexOf("/");
        // Everything up to and including the last "/" is kept as it is, and only the segment after
        // it is passed through encodeChineseChars. A path with no "/" returns "".
        return path.contains("/") ? path.substring(0, lastIndexOf + 1) + encodeChineseChars(path.substring(lastIndexOf + 1, path.length())) : "";
    }

    /**
     * 是不是汉字
     * @param c
     * @return
     */
    public static boolean isChineseChar(char c){
        //Unicode 中汉字范围 \u4e00 ~ \u9fa5
        return (c >= 0x4e00) && (c <= 0x9fa5);
    }

    /**
     * 汉字转码
     * @param str
     * @return
     */
    public static String encodeChineseChars(String str){
        StringBuffer sb = new StringBuffer();
        if(null == str){
            return "";
        } else {
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++){
                if (isChineseChar(chars[i])) {
                    try {
                        // Each ideograph is encoded on its own as UTF-8. Every character in this
                        // range takes three bytes, so it becomes three %XX groups.
                        sb.append(URLEncoder.encode(chars[i]+"",ENCODING));
                    } catch (UnsupportedEncodingException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                } else {
                    sb.append(chars[i]);
                }
            }
            return sb.toString();
        }
    }
}
