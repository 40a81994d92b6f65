/*
 * Shared String event keys that code can compare against. Each CODE_N constant holds its own
 * number N as decimal text, for example CODE_7 is "7" and CODE_42 is "42". The one exception is
 * SAVE_RECORD_SUCCESS_ALOUD_WORK, whose value is its own name in lower case. Constants are
 * declared as 26 through 51, then the named key, then 52 through 59, then 1 through 25, but the
 * order has no effect.
 */
package com.ralrato.reader.base.event;

public class EventKeys {

    /**
     * These are compile-time String constants, so Java copies their values into every class that
     * uses them, and a changed value only takes effect in callers once they are recompiled.
     */
    public static final String CODE_26="26";
    public static final String CODE_27="27";
    public static final String CODE_28="28";
    public static final String CODE_29="29";
    public static final String CODE_30="30";
    public static final String CODE_31="31";
    public static final String CODE_32="32";
    public static final String CODE_33="33";
    public static final String CODE_34="34";
    public static final String CODE_35="35";
    public static final String CODE_36="36";
    public static final String CODE_37="37";
    public static final String CODE_38="38";
    public static final String CODE_39="39";
    public static final String CODE_40="40";
    public static final String CODE_41="41";
    public static final String CODE_42="42";
    public static final String CODE_43="43";
    public static final String CODE_44="44";
    public static final String CODE_45="45";
    public static final String CODE_46="46";
    public static final String CODE_47="47";
    public static final String CODE_48="48";
    public static final String CODE_49="49";
    public static final String CODE_50="50";
    public static final String CODE_51="51";
    /**
     * This is the only key whose value is not a number, so it cannot clash with any CODE_N value.
     */
    public static final String SAVE_RECORD_SUCCESS_ALOUD_WORK="save_record_success_aloud_work";
    public static final String CODE_52="52";
    public static final String CODE_53="53";
    public static final String CODE_54="54";
    public static final String CODE_55="55";
    public static final String CODE_56="56";
    public static final String CODE_57="57";

    public static final String CODE_58="58";
    public static final String CODE_59="59";


    /**
     * The single-digit keys have no leading zero, so CODE_1 is "1" and not "01".
     */
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10="10";
    public static final String CODE_11="11";
    public static final String CODE_12="12";
    public static final String CODE_13="13";
    public static final String CODE_14="14";
    public static final String CODE_15="15";
    public static final String CODE_16="16";
    public static final String CODE_17="17";
    public static final String CODE_18="18";
    public static final String CODE_19="19";
    public static final String CODE_20="20";
    public static final String CODE_21="21";
    public static final String CODE_22="22";
    public static final String CODE_23="23";
    public static final String CODE_24="24";
    public static final String CODE_25="25";
}
