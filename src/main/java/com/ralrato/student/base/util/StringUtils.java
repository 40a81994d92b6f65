/*
 * Static helpers for text: filtering Chinese characters, null and blank tests, case-insensitive
 * equality across several values, colour spans and underlined HTML, byte-size formatting, comma
 * splitting, and mapping grade codes or levels to Chinese grade labels. None of them keep state.
 * The list mappers drop values they do not know, while gradeName returns null for them.
 */
package com.ralrato.student.base.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ralrato.reader.base.util.AndroidUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static final String UTF_8 = "utf-8";

    /**
     * 从字符串提取汉字
     *
     * @param str      字符串
     * @return resultStr 汉字
     */


    public static String extractChinese(String str) {
        // Null input gives an empty string instead of throwing.
        if (str == null) {
            return "";
        }
        // Removes every char outside U+4E00 to U+9FA5, so Latin letters, digits, punctuation and
        // CJK characters outside that range all go. For example, "abc中文123" becomes "中文".
        String s = str.replaceAll("[^\u4E00-\u9FA5]", "");
        char[] chars = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            if (chars[i] < 255) {
                chars[i] = ' ';
            }
        }
        return String.copyValueOf(chars).trim();
    }

    /**
     * Unlike isBlank, a string of spaces or the text "null" counts as non-empty here.
     */
    public static boolean isEmpty(String v) {
        return v == null || v.length() == 0;
    }

    public static boolean isBlank(String v) {
        // Counts null, whitespace-only text and any casing of "null" as blank; for example, " NULL
        // " is blank.
        return null == v || "".equalsIgnoreCase(v.trim()) || "null".equalsIgnoreCase(v.trim());
    }

    /**
     * Returns true for no arguments. Otherwise each value must be non-blank and equal, ignoring
     * case, to the value before it. For example, ("a", "A", "a") gives true, while ("a", "") or
     * ("a", "b") gives false.
     */
    public static boolean allSameIgnoreCase(String... v) {
        boolean result = true;
        String vZero = null;
        for (String anS : v) {
            if (StringUtils.isBlank(anS)) {
                result = false;
                break;
            }
            // 与前一个值比较
            if (null != vZero && !anS.equalsIgnoreCase(vZero)) {
                result = false;
                break;
            }
            vZero = anS;
        }
        return result;
    }

    public static CharSequence colorSpan(String txt, int color, int start, int end) {
        // Empty or null text returns a plain empty String, not a Spannable.
        if (TextUtils.isEmpty(txt)) {
            return "";
        }
        // Only these two bounds are clamped, so callers must still pass start no greater than end.
        start = start < 0 ? 0 : start;
        end = end > txt.length() ? txt.length() : end;
        Spannable sp = new SpannableString(txt);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        sp.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Only literal spaces become %20; other characters that would need URL encoding pass through
     * unchanged.
     */
    public static String encodeSpaces(StringBuffer sb) {
        return sb.toString().replaceAll(" ", "%20");
    }


    /**
     * Wraps the string resource in an empty link with underline and bold tags, adds a trailing
     * space, and parses the result into a Spanned.
     */
    public static Spanned gradeHtml(int idRes) {
        StringBuilder builder = new StringBuilder();
        // 使用下划线样式显示文字
        builder.append("<a href=\"\"><u><b>")
                .append(AndroidUtils2.getString(idRes))
                .append(" ")
                .append("</b></u></a>");
        return Html.fromHtml(builder.toString());
    }


    /**
     * Takes the imprecise path, so MB values from 1 to 100 MB are printed with Float.toString
     * rather than a fixed number of decimals.
     */
    public static String formatFileSize(long fileS) {
        return formatFileSize(fileS, false);
    }

    /**
     * 格式化单位
     *
     * @param precise 是否精确
     * @param fileS   单位：字节
     */
    public static String formatFileSize(long fileS, boolean precise) {
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormat dfuzzy = new DecimalFormat("#.0");

        // Each band multiplies before the integer divisions to keep 2, 1 or 0 decimals, truncating
        // rather than rounding. Negative sizes fall into this first band and print as bytes.
        if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS < 1024 * 10) {
            // Keeps two decimals: 1536 bytes gives 153600 / 1024 = 150, then 150 / 100f = 1.5,
            // shown as "1.5KB".
            fileSizeString = String.valueOf(fileS * 100 / 1024 / 100f) + "KB";
        } else if (fileS < 1024 * 100) {
            // Keeps one decimal: 20480 bytes gives 204800 / 1024 = 200, then 200 / 10f = 20.0,
            // shown as "20.0KB".
            fileSizeString = String.valueOf(fileS * 10 / 1024 / 10f) + "KB";
        } else if (fileS < 1024 * 1024) {
            // Whole KB, truncated: 500000 bytes gives 488KB.
            fileSizeString = String.valueOf(fileS / 1024) + "KB";
        } else if (fileS < 1024 * 1024 * 10) {
            // The "#.00" pattern always prints two decimals. For example, 1572864 bytes gives 150
            // / 100f, shown as "1.50MB", while the imprecise branch shows "1.5MB".
            if (precise) {
                fileSizeString = df.format(fileS * 100 / 1024 / 1024 / 100f) + "MB";
            } else {
                fileSizeString = String.valueOf(fileS * 100 / 1024 / 1024 / 100f) + "MB";
            }
        } else if (fileS < 1024 * 1024 * 100) {
            if (precise) {
                // The "#.0" pattern keeps one decimal: 15728640 bytes gives 150 / 10f, shown as
                // "15.0MB".
                fileSizeString = dfuzzy.format(fileS * 10 / 1024 / 1024 / 10f) + "MB";
            } else {
                fileSizeString = String.valueOf(fileS * 10 / 1024 / 1024 / 10f) + "MB";
            }
        } else if (fileS < 1024 * 1024 * 1024) {
            fileSizeString = String.valueOf(fileS / 1024 / 1024) + "MB";
        } else {
            // The product is computed in long, so it overflows only above Long.MAX_VALUE / 100.
            // For example, 1610612736 bytes gives 150 / 100f, shown as "1.5GB".
            fileSizeString = String.valueOf(fileS * 100 / 1024 / 1024 / 1024 / 100f) + "GB";
        }
        return fileSizeString;
    }


    public static List<String> splitToList(String s) {
        // split drops trailing empty pieces but keeps inner ones and does not trim them, so
        // "a,,b," gives [a, "", b] and "" gives a single empty element. Null input throws.
        String[] ids = s.split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            list.add(ids[i]);
        }
        return list;
    }

    /**
     * 转换对应年级显示
     */
    public static String gradeName(String code) {
        String name = null;
        // Covers "0" to "10" and returns null for anything else. A null code throws
        // NullPointerException from the string switch.
        switch (code) {
            case "0":
                name = "全部";
                break;
            case "1":
                name = "一年级";
                break;
            case "2":
                name = "二年级";
                break;
            case "3":
                name = "三年级";
                break;
            case "4":
                name = "四年级";
                break;
            case "5":
                name = "五年级";
                break;
            case "6":
                name = "六年级";
                break;
            case "7":
                name = "七年级";
                break;
            case "8":
                name = "八年级";
                break;
            case "9":
                name = "九年级";
                break;
            case "10":
                name = "十年级";
                break;
        }
        return name;
    }

    /**
     * 根据等级转换对应年级显示
     */
    public static List<String> gradeNamesFromLevels(List<Integer> levels) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            // Only levels 1 to 9 are mapped, so level 0 is skipped here. Skipped values make the
            // result shorter than the input, and a null element throws when unboxed.
            switch (levels.get(i)) {
                case 1:
                    list.add("一年级");
                    break;
                case 2:
                    list.add("二年级");
                    break;
                case 3:
                    list.add("三年级");
                    break;
                case 4:
                    list.add("四年级");
                    break;
                case 5:
                    list.add("五年级");
                    break;
                case 6:
                    list.add("六年级");
                    break;
                case 7:
                    list.add("七年级");
                    break;
                case 8:
                    list.add("八年级");
                    break;
                case 9:
                    list.add("九年级");
                    break;
            }
        }
        return list;
    }

    /**
     * 根据等级转换对应年级code
     */
    public static List<String> gradeCodesFromLevels(List<Integer> levels) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            // Maps levels 0 to 9 to their decimal text and skips any other level. A null element
            // throws when unboxed.
            switch (levels.get(i)) {
                case 0:
                    list.add("0");
                    break;
                case 1:
                    list.add("1");
                    break;
                case 2:
                    list.add("2");
                    break;
                case 3:
                    list.add("3");
                    break;
                case 4:
                    list.add("4");
                    break;
                case 5:
                    list.add("5");
                    break;
                case 6:
                    list.add("6");
                    break;
                case 7:
                    list.add("7");
                    break;
                case 8:
                    list.add("8");
                    break;
                case 9:
                    list.add("9");
                    break;
            }
        }
        return list;
    }

    /**
     * 根据年级code转换对应年级显示
     */
    public static ArrayList<String> gradeNamesFromCodes(List<String> codes) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            // Covers "0" to "9", so "10", which gradeName accepts, is dropped here along with any
            // unknown code. A null element throws NullPointerException.
            switch (codes.get(i)) {
                case "0":
                    list.add("全部");
                    break;
                case "1":
                    list.add("一年级");
                    break;
                case "2":
                    list.add("二年级");
                    break;
                case "3":
                    list.add("三年级");
                    break;
                case "4":
                    list.add("四年级");
                    break;
                case "5":
                    list.add("五年级");
                    break;
                case "6":
                    list.add("六年级");
                    break;
                case "7":
                    list.add("七年级");
                    break;
                case "8":
                    list.add("八年级");
                    break;
                case "9":
                    list.add("九年级");
                    break;

            }
        }
        return list;
    }
}
