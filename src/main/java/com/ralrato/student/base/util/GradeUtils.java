/*
 * Converts between grade numbers 1 to 9 and their Chinese labels, from 一年级 for first grade to 九年级
 * for ninth, with 全部, meaning all, as the catch-all. The two methods are inverses on 1 to 9, and 0
 * with 全部 also round-trips.
 */
package com.ralrato.student.base.util;

public class GradeUtils {

    /**
     * Any code outside 1 to 9, such as 0, 10 or a negative number, maps to 全部.
     */
    public static String getGradeName(int code){
        String gradeName;
        switch (code){
            case 1:
                gradeName = "一年级";
                break;
            case 2:
                gradeName = "二年级";
                break;
            case 3:
                gradeName = "三年级";
                break;
            case 4:
                gradeName = "四年级";
                break;
            case 5:
                gradeName = "五年级";
                break;
            case 6:
                gradeName = "六年级";
                break;
            case 7:
                gradeName = "七年级";
                break;
            case 8:
                gradeName = "八年级";
                break;
            case 9:
                gradeName = "九年级";
                break;
            default:
                gradeName = "全部";
                break;
        }
        return gradeName;
    }

    /**
     * Unknown labels, including 全部, give 0, which getGradeName turns back into 全部. A null
     * gradeName throws, because a String switch calls hashCode on it.
     */
    public static int getGradeCode(String gradeName){
        int code;
        switch (gradeName){
            case "一年级":
                code = 1;
                break;
            case "二年级":
                code = 2;
                break;
            case "三年级":
                code = 3;
                break;
            case "四年级":
                code = 4;
                break;
            case "五年级":
                code = 5;
                break;
            case "六年级":
                code = 6;
                break;
            case "七年级":
                code = 7;
                break;
            case "八年级":
                code = 8;
                break;
            case "九年级":
                code = 9;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }

}
