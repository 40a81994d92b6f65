/*
 * Percent-encodes the CJK ideographs U+4E00–U+9FA5 in the last path segment of a URL as UTF-8, and
 * leaves the directory part and all other characters as they are. Each such character takes three
 * UTF-8 bytes, so it becomes three %XX escapes. encodeFileName splits the path and hands the file
 * name to encodeChinese, which encodes one character at a time.
 */
package com.ralrato.reader.base.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class UrlUtils {
    private static final String charsetName = "UTF-8";

    /**
     * 只转换文件名里面的中文，不转换目录名里面的中文
     * 地址中不含"/"时返回空字符串
     */
    public static String encodeFileName(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        if (fileUrl.contains("/")) {
            // The split is at the last slash: for "a/b/名.txt" the left part is "a/b/" and only
            // "名.txt" is encoded. A trailing slash leaves an empty name and returns the input
            // unchanged.
            int first = fileUrl.lastIndexOf("/");
            String leftString = fileUrl.substring(0, first + 1);
            //1.截取文件名信息
            String fileNameUrl = fileUrl.substring(first + 1, fileUrl.length());
            //2.对文件名中的中文进行编码处理
            fileNameUrl = encodeChinese(fileNameUrl);
            //3. 合并文件地址信息
            return leftString + fileNameUrl;
        } else {
            return "";
        }
    }


    /**
     * 判断字符s是否为中文
     */
    public static boolean isChineseChar(char s) {
        // The test compares single UTF-16 chars, so only characters inside this range are matched.
        return s >= 0x4e00 && s <= 0x9fa5;
    }

    /**
     * 对文件地址中的中文进行处理
     * 判断url中是否存在中文 如果存在就编码
     */
    public static String encodeChinese(String url) {
        StringBuffer sb = new StringBuffer();
        if (url == null)
            return "";
        char[] chars = url.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (isChineseChar(chars[i])) {
                try {
                    String paramEncode = "" + chars[i];
                    // Each character is encoded on its own. UTF-8 is a charset every Java platform
                    // must support, so the catch does not fire in practice.
                    sb.append(URLEncoder.encode(paramEncode, charsetName));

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
