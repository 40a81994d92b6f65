/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * the SDK's start-up with the app id. There is no speech service to log in to here.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
