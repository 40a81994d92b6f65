/*
 * Stand-in for TalkingData analytics (vendor jar, not on a registry). TalkingData sends usage
 * and crash statistics to its servers; there is none here, so nothing is kept or sent.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    /**
     * Nothing here reads LOG_ON, while in TalkingData it turns on SDK logging.
     */
    public static boolean LOG_ON;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }
}
