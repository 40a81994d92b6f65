/*
 * Stand-in for the Ximalaya open SDK's AccessTokenKeeper: forgets the listener's stored access
 * token. The stand-in holds the token in memory only (AccessTokenManager).
 */
package com.ximalaya.ting.android.opensdk.auth.utils;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;

public class AccessTokenKeeper {
    public static void clear(Context context) {
        AccessTokenManager.getInstanse().loginOut(null);
    }
}
