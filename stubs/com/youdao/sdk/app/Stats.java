/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * usage statistics, which the SDK sends to the vendor's server. There is none here, so nothing
 * is kept or sent.
 */
package com.youdao.sdk.app;

public class Stats {
    public static void doOtherStatistics(String type, String input, String result, Language from, Language to) {
    }
}
