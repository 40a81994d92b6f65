/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served here). The SDK reads the
 * answers of the platform apps it started from onActivityResult; this stand-in starts none
 * (ShareAction reports every share as failed), so there is nothing to read.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
