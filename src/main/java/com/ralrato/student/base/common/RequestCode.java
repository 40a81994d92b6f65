/*
 * Named integer request codes; this class only holds the values, so callers compare against these
 * constants instead of writing the numbers.
 */
package com.ralrato.student.base.common;

public class RequestCode {
    public static final int CODE_100 = 100;
    public static final int CODE_200 = 200;
    public static final int CODE_210 = 210;
    public static final int CODE_220 = 220;
    public static final int CODE_230 = 230;
    public static final int CODE_310 = 310;
    public static final int CODE_320 = 320;
    public static final int CODE_330 = 330;
    public static final int CODE_150 = 150;
    public static final int CODE_160 = 160;
}
